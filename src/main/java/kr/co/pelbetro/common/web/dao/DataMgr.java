/*
 * Handles command-keyed requests on connections borrowed from DBConnectionPoolMgr for
 * DBCONSTANT.DB_NAME. Each method accepts only commands with a listed prefix and otherwise throws
 * an exception carrying the command text. The write methods serialize callers through a monitor
 * from getLock, turn auto-commit off, commit after the check and roll back on any exception. In
 * finally they restore auto-commit before returning the connection, so the pool gets it back in
 * auto-commit mode. The read methods take no lock and return a local that stays null here. Every
 * failure is rethrown as MgrException wrapping its cause.
 */
package kr.co.pelbetro.common.web.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import kr.co.pelbetro.common.db.DBCONSTANT;
import kr.co.pelbetro.common.db.DBConnectionPoolMgr;
import kr.co.pelbetro.common.exception.MgrException;
import kr.co.pelbetro.common.util.MYDEBUG;
import kr.co.pelbetro.common.web.bean.ParaBean;

public class DataMgr {
	
	/**
	 * DB_NAME copies the static constant, so every method borrows from and returns to the same
	 * named pool.
	 */
	DBCONSTANT DBCONST = new DBCONSTANT();
	 String DB_NAME = DBCONSTANT.DB_NAME;
	 MYDEBUG myDebug = new MYDEBUG();
	 /**
	  * Read once per DataMgr instance; only some failure paths consult error before logging.
	  */
	 private boolean debug = myDebug.isDEBUG();
	 private boolean error = myDebug.isERROR();
	 
		private Hashtable locks = new Hashtable();

		/**
		 * One map serves keys of different kinds (bean.toString(), pmKey, the command string), so
		 * two calls share a monitor whenever those strings are equal, whichever method made them.
		 * A null key makes Hashtable throw NullPointerException.
		 */
		private synchronized Object getLock(String key) {
			Object sync = locks.get(key);
			if (sync == null) {
				sync = new Object();
				locks.put(key, sync); 
			}//if
			return sync;
		}//getLock

public void insertData(Object bean, String command)
throws MgrException {

	DBConnectionPoolMgr dbMgr=null;
	Connection conn=null;

	// Two beans lock together only when their toString values are equal. A null bean throws
	// NullPointerException before any connection is borrowed.
	synchronized(getLock(bean.toString())){
try
{
	  dbMgr=DBConnectionPoolMgr.getInstance();
	  conn=dbMgr.getConnection(DB_NAME);
	  // Auto-commit is turned off so the work up to commit forms one transaction that the catch
	  // block can roll back.
	  conn.setAutoCommit(false);
	  
	  // "p_log.x" and "p_hist.x" pass; any other command, such as "user.x", throws, and the catch
	  // turns that into a rollback and MgrException.
	  if(command.startsWith("p_log.") 
			  || command.startsWith("p_hist.")
			  ){
		  // 허용된 명령: 별도 처리 없음
	  }else{
		  throw new Exception("명령오류: ("+command+")");
	  }
	    conn.commit();
}
catch(Exception e)
{
  if(conn!=null){
    // Rollback failures are ignored so that the original exception is the one rethrown.
    try{conn.rollback();} catch(Exception ex){}
  }
  if(error) MYDEBUG.errorOut("insertData", e);
  throw new MgrException(e);
}finally
{
  if(conn!=null)
  {
    // conn is non-null only after getConnection succeeded, so dbMgr is set whenever the connection
    // is returned here.
    try{ conn.setAutoCommit(true);} catch(SQLException sx){}
    dbMgr.returnConnection(DB_NAME,conn); conn=null;
  }
}

	}//sync
  }//insert


//backupPlan Insert

public void insertData(Object bean, String command, String path) throws MgrException {
	// path never enters the logic; only commands starting with "backup_plan." are accepted.
	DBConnectionPoolMgr dbMgr=null;
	Connection conn=null;

	synchronized(getLock(bean.toString())){

try
{
  dbMgr=DBConnectionPoolMgr.getInstance(); 
  conn=dbMgr.getConnection(DB_NAME);
  conn.setAutoCommit(false);
  
  if(command.startsWith("backup_plan.")){
	  // 허용된 명령: 별도 처리 없음
  }else{
    throw new Exception("명령오류: ("+command+")");
  }
  conn.commit();
}
catch(Exception e)
{
    if(conn!=null) {try{conn.rollback();} catch(Exception ex){}}
  if(error) MYDEBUG.errorOut("insertData", e);
  throw new MgrException(e);
}finally
{
  if(conn!=null)
  {
    try{ conn.setAutoCommit(true);} catch(SQLException sx){}
    dbMgr.returnConnection(DB_NAME,conn); conn=null;
  }
}

	}//sync

}//insert

/**
 * bean serves only as the lock key, while the accepted prefixes, p_log. and user., are checked
 * against para.getCommand().
 */
public void update(Object bean, ParaBean para) 
 	  throws MgrException {
 	  
 	  	DBConnectionPoolMgr dbMgr=null;
 	  	Connection conn=null;
 	
 	synchronized(getLock(bean.toString())){
 	try
 	{
 	  dbMgr=DBConnectionPoolMgr.getInstance();
 	  conn=dbMgr.getConnection(DB_NAME);
 	  conn.setAutoCommit(false);
 	  
 	  if(para.getCommand().startsWith("p_log.") 
 	  ||para.getCommand().startsWith("user.")
 	  ){
 		  // 허용된 명령: 별도 처리 없음
 	  }else{
 	    throw new Exception("명령오류: ("+para.getCommand()+")");
 	  }
 	    conn.commit();
 	}
 	catch(Exception e)
 	{
 	  if(conn!=null)
 	    try{conn.rollback();} catch(Exception ex){}
 		if(error) MYDEBUG.errorOut("insertData", e);
 	  throw new MgrException(e);
 	}
 	 	finally
 	{
 	  if(conn!=null)
 	  {
 	    try{ conn.setAutoCommit(true);} catch(SQLException sx){}
 	    dbMgr.returnConnection(DB_NAME,conn); conn=null;
 	  }
 	}
 
 	}//sync
 }//update
	

/**
 * Takes no lock, leaves auto-commit as the pool supplied it, and does not log failures. An
 * accepted command returns obj, which is never assigned and so is null.
 */
public Object getFull(String command, String pmKey, String pgMode)
	throws MgrException{
	DBConnectionPoolMgr dbMgr=null;
	Connection conn=null;
	Object obj =null;
	try{
	       dbMgr=DBConnectionPoolMgr.getInstance();
	       conn=dbMgr.getConnection(DB_NAME);
	       
	       if(command.startsWith("p_log.") 
	    		   || command.startsWith("user.")
	       )
	       {
	    	   // 허용된 명령: 별도 처리 없음
	       }else{
	           throw new Exception("명령오류: ("+command+")");
	       
	       }//if
	    }catch(Exception e){
	      throw new MgrException(e);  
	    }//try
	    finally{     
	      if(conn!=null){
	          dbMgr.returnConnection(DB_NAME,conn);           conn=null;
	      }//if
	    }//finally
	    return obj;
	}//getFull()
	 	


/**
 * Locks on pmKey rather than a bean, so deletes with the same key run one at a time. Only p_hist.
 * commands pass, and failures are rethrown without logging.
 */
public void deleteData(String command, String pmKey, String pgMode)
throws MgrException {
        DBConnectionPoolMgr dbMgr=null;
        Connection conn=null;

        synchronized(getLock(pmKey)){
        try
        {
          dbMgr=DBConnectionPoolMgr.getInstance();
          conn=dbMgr.getConnection(DB_NAME);
          conn.setAutoCommit(false);
          
          if( 
        		  command.startsWith("p_hist.")
          ){
        	  // 허용된 명령: 별도 처리 없음
          }else{
            throw new Exception("명령오류: ("+command+")");
          }
          conn.commit();
        }
        catch(Exception e)
        {
            if(conn!=null)
            try{conn.rollback();} catch(Exception ex){}
          throw new MgrException(e);
        }
        finally
        {
          if(conn!=null)
          {
            try{ conn.setAutoCommit(true);} catch(SQLException sx){}
            dbMgr.returnConnection(DB_NAME,conn); conn=null;
          }
        }
        }//synch
}//delete


public void delete(ParaBean para)
throws MgrException {
 DBConnectionPoolMgr dbMgr=null;
 Connection conn=null;

 // Locks on the command string itself, so concurrent deletes carrying the same command run one
 // after another.
 synchronized(getLock(para.getCommand())){
 try
 {
   dbMgr=DBConnectionPoolMgr.getInstance();
   conn=dbMgr.getConnection(DB_NAME);
   conn.setAutoCommit(false);
   
   if(para.getCommand().startsWith(
		   "p_hist.")
   ){
	   // 허용된 명령: 별도 처리 없음
   }else{
     throw new Exception("명령오류: ("+para.getCommand()+")");
   }
   conn.commit();
 }
 catch(Exception e)
 {
     if(conn!=null)
     try{conn.rollback();} catch(Exception ex){}
   throw new MgrException(e);
 }
 finally
 {
   if(conn!=null)
   {
     try{ conn.setAutoCommit(true);} catch(SQLException sx){}
     dbMgr.returnConnection(DB_NAME,conn); conn=null;
   }
 }
 }//synch
}//delete






	/**
	 * Accepts p_log. and user. commands; objs is never assigned, so the method returns null or
	 * throws.
	 */
	public Object[] getList(ParaBean para)
	throws MgrException{
	DBConnectionPoolMgr dbMgr=null;
	Connection conn=null;
	Object[] objs =null;
	
	try{
	       dbMgr=DBConnectionPoolMgr.getInstance();
	       conn=dbMgr.getConnection(DB_NAME);
	       
	      if(para.getCommand().startsWith("p_log.") 
					   || para.getCommand().startsWith("user.")
			 ) {
	    	  // 허용된 명령: 별도 처리 없음
	       }else{
	           throw new Exception("명령오류: ("+para.getCommand()+")");
	       
	       }//if
	    }catch(Exception e){
	      throw new MgrException(e);  
	    }//try
	    finally{     
	      if(conn!=null)
	      {
	          dbMgr.returnConnection(DB_NAME,conn); 
	          conn=null;
	      }//if
	    }//finally
	    return objs;
	}//getList()

	
	/**
	 * Same flow as getList, but the accepted prefixes are user. and car.
	 */
	public Object[] getSearchList(ParaBean para)
	throws MgrException{
	DBConnectionPoolMgr dbMgr=null;
	Connection conn=null;
	Object[] objs =null;
	
	try{
	       dbMgr=DBConnectionPoolMgr.getInstance();
	       conn=dbMgr.getConnection(DB_NAME);
	       
	      if(para.getCommand().startsWith("user.") 
	    		   || para.getCommand().startsWith("car.")
	       ) {
	    	  // 허용된 명령: 별도 처리 없음
	       }else{
	           throw new Exception("명령오류: ("+para.getCommand()+")");
	       
	       }//if
	    }catch(Exception e){
	      throw new MgrException(e);  
	    }//try
	    finally{     
	      if(conn!=null)
	      {
	          dbMgr.returnConnection(DB_NAME,conn); 
	          conn=null;
	      }//if
	    }//finally
	    return objs;
	}//getSearchList()

}//class
