package kr.co.pelbetro.prvscan;

import java.io.File;

/**
 * 개별 상수 지정 정보.
 */
public class PCONSTANT
{
    // !!주의!! 환경에 맞는 filter_cmd 를 지정할 것..
    // !!주의!! 파일을 확인할 때 에러가 나는 경우, cmd창에서 filter_cmd에 지정한대로 직접 실행시키는 방안으로..
    public static String DIR_FILTER = System.getProperty("user.home")+File.separator+"PS_CONF"+File.separator;
    /**
     * The trailing space separates the executable from the file path when FILTER_CMD and the path
     * are joined into one string.
     */
    public static String FILTER_EXE = DIR_FILTER+"sn3f_exe ";
    public static String FILTER_CMD = FILTER_EXE;

    // 디렉토리 정보
    public static String DIR_HOME = "D:\\work\\privacy_scanner\\psnotice\\PS_CONF\\";
    /**
     * Both paths are built from DIR_HOME once, at class load, so reassigning DIR_HOME later leaves
     * them unchanged.
     */
    public static String DIR_UPLOAD = DIR_HOME+"UPLOAD"+File.separator;
    public static String DIR_UPLOAD_TMP = DIR_UPLOAD+"TMP"+File.separator;
}
