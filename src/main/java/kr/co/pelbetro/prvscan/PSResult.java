package kr.co.pelbetro.prvscan;

/**
 * 문자열에 대한 개인정보 검색 결과.<br>
 *
 * 개인정보 종류 :<br>
 * 0.주민등록번호전체<br>
 * 1.주민등록번호일부<br>
 * 2.법인번호<br>
 * 3.사업자등록번호<br>
 * 4.신용카드번호<br>
 * 5.핸드폰번호<br>
 * 6.이메일<br>
 * 7.은행계좌번호<br>
 */

public class PSResult
{
    private int resultType;
    private String resultValue;
    /**
     * Starts as an empty array, so getValueArray returns non-null unless null is set explicitly.
     */
    private String[] resultValues = new String[0];

/**
 * 검색한 개인정보의 종류를 설정한다.
 *
 * @param type 검색된 개인정보의 종류
 */
    public void setType(int type)
    {
        // The expected range is 0 to 7, matching the kinds listed on the class.
        resultType = type;
    }

/**
 * 검색한 개인정보의 대표 값을 설정한다.
 *
 * @param value 검색한 개인정보의 대표 값
 */
    public void setValue(String value)
    {
        resultValue = value;
    }

/**
 * 검색한 개인정보의 값 배열을 설정한다.
 *
 * @param valueArray 검색한 개인정보의 값 배열
 */
    public void setValueArray(String[] valueArray)
    {
        resultValues = valueArray;
    }


/**
 * 검색된 개인정보의 종류를 확인한다.
 *
 * @return 정수로 표현된 개인정보의 종류
 */
    public int getType()
    {
        return resultType;
    }


/**
 * 검색된 개인정보의 종류 이름을 확인한다.
 *
 * @return 문자열로 표현된 개인정보의 종류
 */
    public String getTypeStr()
    {
        String str = "";
        // Any other type yields an empty string.
        if( resultType == 0 ) str = "주민번호 전체";
        else if( resultType == 1 ) str = "주민번호 부분";
        else if( resultType == 2 ) str = "법인번호";
        else if( resultType == 3 ) str = "사업자번호";
        else if( resultType == 4 ) str = "신용카드번호";
        else if( resultType == 5 ) str = "핸드폰번호";
        else if( resultType == 6 ) str = "이메일";
        else if( resultType == 7 ) str = "은행계좌번호";

        return str;
    }


/**
 * 검색된 개인정보의 대표값을 스트링으로 확인한다.
 * @return 대표값
 */
    public String getValue()
    {
        return resultValue;
    }


/**
 * 검색된 개인정보의 대표값을 배열형태로 확인한다.
 * @return 검출된 배열
 */
    public String[] getValueArray()
    {
        // Returns the stored array itself, so a caller's changes to its elements show in this
        // result.
        return resultValues;
    }
}
