/*
 * Builds SQL text against one JDBC connection supplied at construction and runs it to count rows,
 * read a timestamp, read a column maximum and update fields, or prepares select statements that
 * the caller executes. Before touching the database, every method takes a per-table monitor from
 * getLock, so calls on the same DataDao instance that name the same table run one at a time, while
 * different tables proceed in parallel. Failures are logged through MYDEBUG when ERROR is set and
 * rethrown as MgrException. Statements and result sets are closed in finally blocks, except in the
 * getPstmt methods, which hand the open statement back to the caller.
 */
package kr.co.pelbetro.common.web.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

import kr.co.pelbetro.common.exception.MgrException;
import kr.co.pelbetro.common.util.MYDEBUG;

public class DataDao{
  
  /**
   * Used by every method but never opened, committed or closed here, so its transaction mode and
   * lifetime belong to whoever passed it in.
   */
  protected Connection conn=null;
  
  MYDEBUG myDebug = new MYDEBUG();
  /**
   * Both flags are read once when the instance is built, so later changes to MYDEBUG settings do
   * not reach an existing DataDao.
   */
  protected boolean DEBUG = myDebug.isDEBUG();
  protected boolean ERROR = myDebug.isERROR();
  
  protected DataDao(Connection con)
  {
    this.conn=con;
  }//DataDao
  
  /******************** 테이블(키)별 동기화 객체 ******************************/
  
  private Hashtable locks = new Hashtable();
  
  /**
   * Synchronized on this instance so two threads asking for an unseen key cannot each create a
   * monitor. The first call for a table name stores a fresh Object, and later calls return that
   * same one. For example, getTotal("a", ...) and updateField("a", ...) share one monitor, while
   * "b" gets another. Entries are never removed, and Hashtable rejects a null key with
   * NullPointerException before any SQL is built.
   */
  private synchronized Object getLock(String key)
  {
  	Object sync = locks.get(key);
  	if(sync==null)
    {
  		sync=new Object();
  		locks.put(key, sync);
  	}//if
  	return sync;
  }//getLock
  
  /**
   * 테이블에서 조건에부합하는 입력개수 불러오기
   * @param table 테이블이름, field 필수항목, pmKey 유지항목
   * @return int "total" 입력개수
   * @throws MgrException
   */
  public int getTotal(String table,String field, String pmKey) throws MgrException {
	  // Stays 0 when the query yields no row.
	  int total=0;
	  PreparedStatement pstmt=null;
	  ResultSet rs=null;
	  StringBuffer query=null;
	  
	  synchronized(getLock(table)){
	    try
      {
	      //StringBuffer : 가변하는 String 을 다루는 클래스 (기존 String 은 정적인 상수 이므로 가변하지 못한다)
	    	query=new StringBuffer(); 
		    query.append("select count(*) from ");
		    query.append(table);
	      // field goes into the SQL text as written, while pmKey is bound as the LIKE pattern, so
	      // % and _ in pmKey act as wildcards; pmKey "ab%" counts rows whose field starts with ab.
	      query.append(" where "+field+" like ?" );
	      
	      if(DEBUG){
	    	  MYDEBUG.printOut(table+".getTotal", "query", query.toString());
	    	  MYDEBUG.valueOut("FIELD",field);
	    	  MYDEBUG.valueOut("VALUE",pmKey);
	      }
	      pstmt = conn.prepareStatement(query.toString());
	      pstmt.setString(1,pmKey);
	      rs = pstmt.executeQuery();
	      // count(*) returns one row, so total becomes the count; the if only guards against an
	      // empty result.
	      if(rs.next()) total = rs.getInt(1);
	    }
      catch(Exception e)
      {    
        // query is assigned before anything in the try can throw, so the log always receives the
        // SQL text.
        if(ERROR) MYDEBUG.errorQuery(table+".getTotal", query.toString(), e);
        throw new MgrException(e.getMessage());
        
      }finally
      {     
      	// Close failures are swallowed so they neither replace the returned count nor mask the
      	// MgrException already in flight.
      	if(rs!=null)try{ rs.close();} catch(SQLException sx){}
        if(pstmt!=null)try{ pstmt.close();} catch(SQLException sx){}
      }
	  }//synchronized
	  return total;
  }//getTotal
  
  
  
  /**
   * 테이블에서 조건에부합하는 입력개수 불러오기
   * @param table 테이블이름, where 조건절
   * @return int "total" 입력개수
   * @throws MgrException
   */
  public int getTotal(String table, String where) throws MgrException {
	  // where is appended directly after the table name with no space, so it must bring its own
	  // leading space and keyword. For example, " where id='x'" gives "select count(*) from t
	  // where id='x'", and an empty string counts every row.
	  java.sql.Statement stmt=null;
	  ResultSet rs=null;
	  int totalCount=0;
	  StringBuffer query= null;
    
	  synchronized(getLock(table)){
      try
      {
    	query=new StringBuffer();
        stmt = conn.createStatement();
        
        query.append("select count(*) from ");
        query.append(table);
        query.append(where);
        
        if(DEBUG) {
    		
    	MYDEBUG.printOut(table+".getTotal", "query", query.toString());
    	
    	}
        
        
        rs = stmt.executeQuery(query.toString());
        
        if(rs.next())
            totalCount = rs.getInt(1);
        
        // Logs the count only on success; the failure path logs the query instead.
        if(DEBUG) MYDEBUG.valueOut("TOTAL: ", String.valueOf(totalCount));
      }
      catch(Exception e)
      {
        if(ERROR) MYDEBUG.errorQuery(table+".getTotal", query.toString(), e);
          
        throw new MgrException(e.getMessage());
          
      }
      finally
      {   
        if(rs!=null)try{ rs.close();} catch(SQLException sx){}
        if(stmt!=null)try{ stmt.close();} catch(SQLException sx){}    
      }
	  }//synchronized
	return totalCount;
  }//getTotal

  
  /**
   * Returns regFieldName from the first row whose whereFieldName equals pmKey exactly (not LIKE),
   * or null when no row matches or the column is SQL NULL.
   */
  public Timestamp getRegDate(String table, String regFieldName, String whereFieldName, String pmKey) throws MgrException{
	  PreparedStatement stmt=null;
	  ResultSet rs=null;
	  Timestamp regDate=null;
	  StringBuffer query=null;
	  synchronized(getLock(table)){
	    try
      {	
    	query=new StringBuffer();
        query.append("select ");
        query.append(regFieldName);
        query.append(" from ");
        query.append(table);
        query.append(" where ");
        query.append(whereFieldName);
        query.append(" =?");
        
        if(DEBUG) MYDEBUG.printOut("getRegDate"+table, "query", query.toString());
        
        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1,pmKey);
        rs = stmt.executeQuery();
        
        // Only the first matching row is read; any further matches are ignored.
        if(rs.next())
            regDate = rs.getTimestamp(1);
      }
	    catch(Exception e)
      {
        if(ERROR) MYDEBUG.errorQuery("getRegDate"+table, query.toString(), e);          
        throw new MgrException(e.getMessage());
          
      }
	    finally
	    {	
        if(rs!=null)try{ rs.close();} catch(SQLException sx){}
        if(stmt!=null)try{ stmt.close();} catch(SQLException sx){}    
	    }
	  }//synchronized
	  return regDate;
  }
  
/**
 * sql is appended after "update <table> ", so it must start with the set clause: sql "set a=1
 * where b=2" yields "update t set a=1 where b=2". The affected-row count is discarded, and whether
 * the change is committed depends on the connection's auto-commit mode.
 */
void updateTable(String table, String sql) throws MgrException{
	java.sql.Statement stmt=null;
	  StringBuffer query=null;
	  synchronized(getLock(table)){		  
	    try
      {
	    	
	    query=new StringBuffer();	    	    	
        query.append("update ");
        query.append(table);
        query.append(" ");
        query.append(sql);
        
        if(DEBUG) MYDEBUG.printOut("updateTable", "query", query.toString());
        
        stmt = conn.createStatement();
        stmt.executeUpdate(query.toString());
      }
	    catch(Exception e)
      {
    	if(ERROR) MYDEBUG.errorQuery("updateTable", query.toString(), e);
    	throw new MgrException(e.getMessage());
      }
	    finally
	    {
        if(stmt!=null)try{ stmt.close();} catch(SQLException sx){}    
	    }
	  }//synchronized
}//updateTable

/**
 * Sets one column to upValue on every row whose field matches value as a LIKE pattern; both values
 * are bound as parameters, and only the column names enter the SQL text.
 */
void updateField(String table, String upField, String upValue, String field, String value) throws MgrException{
	PreparedStatement stmt=null;
	  StringBuffer query=null;
	  synchronized(getLock(table)){
	    try
      {
	      query=new StringBuffer();
        query.append("update ");
        query.append(table);
        query.append(" set ");
        query.append(upField+"=?");
        query.append(" where ");
        query.append(field+" like ?");
        
        if(DEBUG) MYDEBUG.printOut("updateField", "query", query.toString());
        
        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1,upValue);
        stmt.setString(2,value);
        stmt.executeUpdate();
      }
	    catch(Exception e)
      {
    	if(ERROR) MYDEBUG.errorQuery("updateTable", query.toString(), e);
    	throw new MgrException(e.getMessage());
      }
	    finally
	    {
        if(stmt!=null)try{ stmt.close();} catch(SQLException sx){}    
	    }
	  }//synchronized
}//updateField

/**
 * Pairs upField[i] with upValue[i] and field[i] with value[i], joining the set items with commas
 * and the conditions with and. A value array shorter than its field array fails during binding,
 * and that failure is wrapped in MgrException.
 */
void updateFieldArray(String table, String upField[], String upValue[], 
	         String field[], String value[]) throws MgrException{
	PreparedStatement stmt=null;
	  StringBuffer query=null;
	  synchronized(getLock(table)){
	    try
      {
	      query=new StringBuffer();
        query.append("update ");
        query.append(table);
        query.append(" set ");
        for(int i=0; i<upField.length; i++){
          if(i>0) query.append(",");
          query.append(upField[i]+"=?");
        }
        query.append(" where ");
        for(int i=0; i<field.length; i++){
          if(i>0) query.append(" and ");
          query.append(field[i]+" like ?");
        }
        
        if(DEBUG) MYDEBUG.printOut("updateFieldArray", "query", query.toString());
        
        stmt = conn.prepareStatement(query.toString());
        // Parameters are numbered in the order they appear in the text. With upField {a,b} and
        // field {c}, the query "update t set a=?,b=? where c like ?" takes upValue[0] and
        // upValue[1] at 1 and 2, and value[0] at 3.
        int idx=1;
        for(int i=0; i<upField.length; i++) stmt.setString(idx++, upValue[i]);
        for(int i=0; i<field.length; i++) stmt.setString(idx++, value[i]);
        stmt.executeUpdate();
      }
	    catch(Exception e)
      {
    	if(ERROR) MYDEBUG.errorQuery("updateFieldArray", query.toString(), e);
    	throw new MgrException(e.getMessage());
      }
	    finally
	    {
        if(stmt!=null)try{ stmt.close();} catch(SQLException sx){}    
	    }
	  }//synchronized
}//updateFieldArray


/**
 * max() always returns one row, so -1 survives only if no row comes back. On an empty table max is
 * SQL NULL, which getInt turns into 0. Unlike the other methods, this one never logs its query in
 * debug mode.
 */
public int getMaxNo(String table, String field) throws MgrException {
  
  PreparedStatement pstmt=null;
  ResultSet rs=null;
  int maxNo=-1;
  StringBuffer query=null;
  
  synchronized(getLock(table)){
    try
    {
      query=new StringBuffer();
      query.append("select max(");
      query.append(field);
      query.append(") from ");
      query.append(table);
      
      pstmt = conn.prepareStatement(query.toString());      
      rs = pstmt.executeQuery();
      if(rs.next()) maxNo = rs.getInt(1);
    }
    catch(Exception e)
    {
    if(ERROR) MYDEBUG.errorQuery("getMaxNo", query.toString(), e);
       
    throw new MgrException(e.getMessage());
      
    }finally
    {     
    if(rs!=null)try{ rs.close();} catch(SQLException sx){}
    if(pstmt!=null)try{ pstmt.close();} catch(SQLException sx){}
    }
  }//synchronized
  return maxNo;
}//getMaxNo

/**** PSTMT ****/

  PreparedStatement getPstmt(String table,String field, String pmKey)
  throws MgrException {
    // Returns a prepared but unexecuted statement. The caller must execute and close it, and the
    // table monitor is held only while preparing, not while the caller runs the query.
    PreparedStatement pstmt=null;
    StringBuffer query=null;
    
    synchronized(getLock(table)){
      try{
    	  query=new StringBuffer();
        query.append("select");
        query.append(" * from ");
        query.append(table);
        query.append(" where ");
        query.append(field+" like ?");
        
        pstmt = conn.prepareStatement(query.toString()); 
        pstmt.setString(1,pmKey);
      }catch (Exception e){
          // Closes a statement that was prepared before binding failed, so it is not left open
          // when the exception propagates.
          if(pstmt!=null)try{ pstmt.close();} catch(SQLException sx){}
          if(ERROR) MYDEBUG.errorQuery("getPstmt", query.toString(), e);          
        throw new MgrException(e.getMessage());
        
      }
    }//synchronized
    return pstmt;
  }//getPstmt
  

  /**
   * PreparedStatement List
   * @param table : 테이블 이름
   * @param field : 필드이름
   * @param pmKey : 가변적인 부분
   * @param orderby : order by 정렬기준
   * @return PstmtList
   * */
  PreparedStatement getPstmtList(String table,String field, int pmKey, String orderby)
  throws MgrException {
    // Matches field with = and an int parameter. The statement is scroll-insensitive and
    // read-only, so the caller can move the cursor backward or to absolute rows over a snapshot of
    // the result.
    PreparedStatement pstmt=null;
    StringBuffer query=null;
    
    synchronized(getLock(table)){
      try{
    	 query=new StringBuffer();
        query.append("select");
        query.append(" * from ");
        query.append(table);
        query.append(" where ");
        query.append(field+"=?");
        // orderby is appended only when it is longer than one character and must carry its own
        // keyword, e.g. "order by no desc"; null or a single character adds no ordering.
        if(orderby != null && orderby.length()>1) query.append(" "+orderby);
        
        pstmt = conn.prepareStatement(query.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        pstmt.setInt(1,pmKey);
      }catch (Exception e){
          if(pstmt!=null)try{ pstmt.close();} catch(SQLException sx){}
          if(ERROR) MYDEBUG.errorQuery("getPstmt", query.toString(), e);          
        throw new MgrException(e.getMessage());
        
      }
    }//synchronized
    return pstmt;
  }//getPstmtList
  
  /**
   * PreparedStatement List
   * @param table : 테이블 이름
   * @param field : 필드이름
   * @param pmKey : 가변적인 부분
   * @param orderby : order by 정렬기준
   * @return PstmtList
   * */
  PreparedStatement getPstmtList(String table,String field, String pmKey, String orderby)
  throws MgrException {
    // Same as the int overload, except field is matched with LIKE and pmKey is bound as a string
    // pattern.
    PreparedStatement pstmt=null;
    StringBuffer query=null;
    
    synchronized(getLock(table)){
      try{
    	  query=new StringBuffer();
        query.append("select");
        query.append(" * from ");
        query.append(table);
        query.append(" where ");
        query.append(field+" like ?");
        if(orderby != null && orderby.length()>1) query.append(" "+orderby);
        
        pstmt = conn.prepareStatement(query.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, 
                ResultSet.CONCUR_READ_ONLY); 
        pstmt.setString(1,pmKey);
      }catch (Exception e){
          if(pstmt!=null)try{ pstmt.close();} catch(SQLException sx){}
          if(ERROR) MYDEBUG.errorQuery("getPstmt", query.toString(), e);          
        throw new MgrException(e.getMessage());
        
      }
    }//synchronized
    return pstmt;
  }//getPstmtList
  
  

  
}//class definition
