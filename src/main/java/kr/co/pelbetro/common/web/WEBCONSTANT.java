/*
 * Holds fixed settings for list pages, sort columns and directions, and relative paths, each
 * returned by a getter that changes no state. loadProp reads one key from a properties file at a
 * fixed Windows path.
 */
package kr.co.pelbetro.common.web;

import java.io.FileInputStream;
import java.util.Properties;

public class WEBCONSTANT {
	private String loadProp(String key) {
		String value = "";
		try {
			String file = "d:\\CLASSPATH\\env.properties";
			Properties props = new Properties();
			// Any failure, including a missing file, prints the exception and yields an empty
			// string, and an absent key also yields an empty string.
			FileInputStream in = new FileInputStream(file);		
			props.load(in);
			in.close();
			value = props.getProperty(key);
			if(value == null) value = "";
		} catch(Exception ex) {
			System.out.println("CONSTANT loadPros: " + ex.toString());
		}
		return value;
	}	
	private final String userNameSortField= "user_name";
	private final String regDateSortField= "reg_date";
	private final String idSortField= "id";
	private final String ascSort= "asc";
	private final String descSort= "desc";
	private final int boardMaxList= 20;
	private final int boardMaxPage= 5;
	/**
	 * Path values end in a slash, so a file name can be appended directly.
	 */
	private final String listIconImgPath= "image/list_icon/img/";
	private final String listIconMimetypePath= "image/list_icon/mimetype/";
	private final String comBase= "manage/";
	private final String userJspBase= "manage/user/";
	private final String servletContext= "manage/";

	/**
	 * Getter names do not map one to one onto field names: getENV_PAGEMOVE_IMG returns the
	 * list-icon img path and getENV_JSP_BASE returns the user base. comBase and servletContext
	 * hold the same text.
	 */
	public int getENV_BOARD_MAXLIST() { return boardMaxList;  }
	public int getENV_BOARD_MAXPAGE() { return boardMaxPage;  }
	public String getENV_COM_BASE() { return comBase;    }
	public String getENV_MIMETYPE_IMG() { return listIconMimetypePath;    }
	public String getENV_PAGEMOVE_IMG() { return listIconImgPath;    }
	public String getENV_SERVLET_CONTEXT() { return servletContext;    }
	public String getENV_JSP_BASE() { return userJspBase;    } 
	public String getT_SORT_ASC() { return ascSort;    }
	public String getT_SORT_DESC() { return descSort;    }
	public String getT_SORT_FIELD_RD() { return regDateSortField;    }
	public String getT_SORT_FIELD_NA() { return userNameSortField;    }
	public String getT_SORT_FIELD_ID() { return idSortField;    }
	
}
