package kr.co.pelbetro.prvscan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import kr.co.pelbetro.common.util.StrUtil;
import kr.co.pelbetro.prvscan.bean.CheckBank;
import kr.co.pelbetro.prvscan.bean.CheckBubin;
import kr.co.pelbetro.prvscan.bean.CheckHandPhone;
import kr.co.pelbetro.prvscan.bean.CheckJumin;
import kr.co.pelbetro.prvscan.bean.CheckMail;
import kr.co.pelbetro.prvscan.bean.CheckSaup;
import kr.co.pelbetro.prvscan.bean.CheckSinyong;
import kr.co.pelbetro.prvscan.bean.JuminBean;

/**
 * 개인정보 검색 실제 처리 클라스
 * 문자열을 판단하고 해당 객체 및 결과를 리턴
 */

public class PSCheck
{

    /**
     * CHK_JUMIN and CHK_JUMIN_PART share the value 1. CHK_JUMIN_ALL through CHK_BANK are the
     * PSResult type numbers that checkPrivacy sets.
     */
    public static final int CHK_JUMIN = 1;
    public static final int CHK_JUMIN_ALL = 0;
    public static final int CHK_JUMIN_PART = 1;
    public static final int CHK_BUBIN = 2;
    public static final int CHK_SAUP = 3;
    public static final int CHK_SINYONG = 4;
    public static final int CHK_HANDPHONE = 5;
    public static final int CHK_MAIL = 6;
    public static final int CHK_BANK = 7;

    /**
     * These codes are a separate scale from the PSResult types, where 0 means a full resident
     * number.
     */
    public static final int JUMIN_NOT_FOUND = 0;
    public static final int JUMIN_ALL = 1;
    public static final int JUMIN_PART = 2;

    // 검색 항목별 사용 여부
    private boolean juminAllEnabled;
    private boolean juminPartEnabled;
    private boolean juminEnabled;
    private boolean sinyongEnabled;
    private boolean saupEnabled;
    private boolean bubinEnabled;
    private boolean handphoneEnabled;
    private boolean mailEnabled;
    private boolean bankEnabled;
    private boolean forbiddenEnabled;


/**
 * String 형태의 문자열에 대해, 명시한 개인정보의 포함여부를 검사한다.
 *
 * @param res_str 검사할 문자열
 * @throws Exception
 * @return PSResult형태
 * @see PSResult
 */
    public synchronized PSResult[] checkPrivacy (String res_str) throws Exception
    {
        PSResult[] list = null;
        ArrayList al = new ArrayList();

        boolean stat = false;
        PSResult rbean = null;
        CheckJumin chkJumin = new CheckJumin();
        // Every check below writes into this one bean. Each result copies its values out right
        // after its own check, before the next check reuses the bean.
        JuminBean jbean = new JuminBean();

        // 주민번호부분검색을 했을 경우는 전체 검색을 하지 않는다.
        if(this.isJuminPart())
        {
            rbean = new PSResult();
            // A full match (CheckJumin2 returning 1) is tried first. CheckJumin3 runs only if that
            // fails, and it counts only when it returns 2.
            int chk = chkJumin.CheckJumin2 (res_str, jbean);
            if (chk == JUMIN_ALL)
            {
                rbean.setType (CHK_JUMIN_ALL);
                stat = true;
            }
            else
            {
                chk = chkJumin.CheckJumin3 (res_str, jbean);
                if (chk == JUMIN_PART)
                {
                    rbean.setType (CHK_JUMIN_PART);
                    stat = true;
                }
            }
            if (stat)
            {
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }
        else if(this.isJuminAll())
        {
            rbean = new PSResult();
            int chk = chkJumin.CheckJumin2 (res_str, jbean);
            if (chk == JUMIN_ALL)
            {
                rbean.setType (CHK_JUMIN_ALL);
                stat = true;
            }
            if (stat)
            {
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }


        // 법인번호 검사
        if (this.isBubin())
        {
            rbean = new PSResult();
            CheckBubin chk = new CheckBubin();
            int success = chk.CheckCorN (res_str, jbean);
            if (success == 1)
            {
                rbean.setType (CHK_BUBIN);
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }

        // 사업자번호 검사
        if (this.isSaup())
        {
            rbean = new PSResult();
            CheckSaup chk = new CheckSaup();
            int success = chk.CheckBusN (res_str, jbean);
            if (success == 1)
            {
                rbean.setType (CHK_SAUP);
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }

        // 신용카드번호 검사
        if (this.isSinyong())
        {
            rbean = new PSResult();
            CheckSinyong chk = new CheckSinyong();
            int success = chk.CheckCNs (res_str, jbean);
            if (success == 1)
            {
                rbean.setType (CHK_SINYONG);
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }

        // 핸드폰번호 검사
        if (this.isHandphone())
        {
            rbean = new PSResult();
            CheckHandPhone chk = new CheckHandPhone();
            int success = chk.CheckPhone (res_str, jbean);
            if (success == 1)
            {
                rbean.setType (CHK_HANDPHONE);
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }

        // 이메일주소 검사
        if (this.isMail())
        {
            rbean = new PSResult();
            CheckMail chk = new CheckMail();
            int success = chk.CheckMail (res_str, jbean);
            if (success == 1)
            {
                rbean.setType (CHK_MAIL);
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }

        // 계좌번호 검사
        if (this.isBank())
        {
            rbean = new PSResult();
            CheckBank chk = new CheckBank();
            int success = chk.checkACs (res_str, jbean);
            if (success == 1)
            {
                rbean.setType (CHK_BANK);
                rbean.setValue (jbean.getJumin());
                rbean.setValueArray (jbean.getNewJumin());
                al.add (rbean);
            }
        }

        // Results come out in check order. The array is empty, never null, when nothing is enabled
        // or found.
        list = new PSResult[al.size()];
        al.toArray (list);
        return list;
    }

    //  주어진 문자열에 주민등록번호가 존재하는경우
    //*******로 치환하기위한 함수
    public synchronized String checkReplaceJumin (String content) throws Exception
    {
        String result = content;
        PSResult[] list = null;

        //검사 수행
        list = checkPrivacy(content);

        // Only type 0 (full number) results are masked. Partial matches are left as they are.
        for(int i=0;i<list.length;i++)
        {
            //결과가 주민번호 전체이면
            if(list[i].getType()==CHK_JUMIN_ALL)
            {
                String[] tmpStr   = list[i].getValueArray();
                System.out.println(tmpStr.length);
                for(int j=0;j<tmpStr.length;j++)
                {
                    //뒤의 7자리를 잘라내어 *로 치환
                    tmpStr[j] = tmpStr[j].substring(6,13);

                    // Every occurrence in the running result is replaced, so a repeated number is
                    // masked wherever it appears.
                    result = StrUtil.repWord(result, tmpStr[j], "*******");
                }
            }
        }

        return result;
    }

/**
 * 무시할 문자열 제거.<br>
 * PCONSTANT.DIR_FILTER 의 ignore.txt 에 한 줄에 하나씩 적힌 값은 검출 목록에서 뺀다.
 * 파일이 없으면 아무것도 빼지 않는다.
 * @param list 검출된 값 목록
 * @return 무시할 값을 뺀 새 목록
 */
    public ArrayList checkIgnoreString (ArrayList list)
    {
        ArrayList ignore = new ArrayList();
        File file = new File(PCONSTANT.DIR_FILTER + "ignore.txt");
        if (file.exists())
        {
            try
            {
                BufferedReader in = new BufferedReader(new FileReader(file));
                String line;
                while ((line = in.readLine()) != null)
                {
                    line = line.trim();
                    if (line.length() > 0)
                        ignore.add(line);
                }
                in.close();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }

        ArrayList result = new ArrayList();
        for (int i = 0; i < list.size(); i++)
        {
            if (!ignore.contains(list.get(i)))
                result.add(list.get(i));
        }
        return result;
    }

    public static void main(String[] args)
    {

        PSCheck ps = new PSCheck();
        String str = "2006-01-01 011 1234 5678 주민등록번호 900101-1234568 테스트합니다. asdf 850505-2345674 ";
        System.out.println("  text : " + str);

        // Mail, bank and card checks stay off here, so only resident, corporate, business and
        // phone numbers are searched.
        ps.setBubin(true);
        ps.setSaup(true);
        ps.setHandphone(true);
        ps.setJuminAll(true);

        try
        {
            PSResult list2[] = ps.checkPrivacy(str);
            if(list2.length>0)
            {
                for(int i=0;i<list2.length;i++)
                {
                    if(list2[i].getType() == CHK_JUMIN_ALL)
                        System.out.println("result : "+ps.checkReplaceJumin(str));

                    for(int j=0; j<list2[i].getValueArray().length; j++)
                    {
                        System.out.println("result3 : " + list2[i].getValueArray()[j]   );
                    }

                }
            }
            else
                System.out.println("검출값 없음");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    };





/**
 * 주민등록번호 전체 검색여부 설정.
 * @param juminAll 주민등록번호 전체 검색여부
 */
    public void setJuminAll(boolean juminAll)
    {
        juminAllEnabled = juminAll;
    }

/**
 * 주민등록번호 일부 검색여부 설정.<br>
 * 주민등록번호 전체 검색이 설정되어 있으면 주민등록번호 검색도 설정된다.
 * @param juminPart 주민등록번호 일부 검색여부
 */
    public void setJuminPart(boolean juminPart)
    {
        // juminEnabled is only ever set here, never cleared. It becomes true only if
        // setJuminAll(true) was called before this.
        if(juminAllEnabled)
            juminEnabled = true;

        juminPartEnabled = juminPart;
    }

/**
 * 주민등록번호 검색여부 설정.
 * @param jumin 주민등록번호 검색여부
 */
    public void setJumin(boolean jumin)
    {
        juminEnabled = jumin;
    }

/**
 * 신용카드번호 검색여부 설정.
 * @param sinyong 신용카드번호 검색여부
 */
    public void setSinyong(boolean sinyong)
    {
        sinyongEnabled = sinyong;
    }

/**
 * 사업자등록번호 검색여부 설정.
 * @param saup 사업자등록번호 검색여부
 */
    public void setSaup(boolean saup)
    {
        saupEnabled = saup;
    }


/**
 * 법인등록번호 검색여부 설정.
 * @param bubin 법인등록번호 검색여부
 */
    public void setBubin(boolean bubin)
    {
        bubinEnabled = bubin;
    }


/**
 * 핸드폰번호 검색여부 설정.
 * @param handphone 핸드폰번호 검색여부
 */
    public void setHandphone(boolean handphone)
    {
        handphoneEnabled = handphone;
    }


/**
 * 이메일 검색여부 설정.
 * @param mail 이메일 검색여부
 */
    public void setMail(boolean mail)
    {
        mailEnabled = mail;
    }


/**
 * 은행계좌번호 검색여부 설정.
 * @param bank 은행계좌번호 검색여부
 */
    public void setBank(boolean bank)
    {
        bankEnabled = bank;
    }


/**
 * 사용금지어 검색여부 설정.
 * @param forbidden 사용금지어 검색여부
 */
    public void setForbidden(boolean forbidden)
    {
        forbiddenEnabled = forbidden;
    }


/**
 * 문자열에 대해 설정정책에 따른 주민등록번호 전체검색 여부 확인
 * @return 주민등록번호 전체 검색여부
 */
    public boolean isJuminAll()
    {
        // Both this flag and the part flag can be true. checkPrivacy then runs the part search
        // only.
        return juminAllEnabled;
    }


/**
 * 문자열에 대해 설정정책에 따른 주민등록번호 일부 검색여부 확인
 * @return 주민등록번호 일부 검색여부
 */
    public boolean isJuminPart()
    {
        return juminPartEnabled;
    }


/**
 * 주민등록번호 검색 여부 확인
 * @return 주민등록번호 검색여부
 */
    public boolean isJumin()
    {
        return juminEnabled;
    }


/**
 * 신용카드 번호 검색여부 확인.
 * @return 신용카드번호 검색여부
 */
    public boolean isSinyong()
    {
        return sinyongEnabled;
    }


/**
 * 사업자번호 검색여부 확인
 * @return 사업자번호 검색여부
 */
    public boolean isSaup()
    {
        return saupEnabled;
    }


/**
 * 법인번호 검색여부 확인.
 * @return 법인번호 검색여부
 */
    public boolean isBubin()
    {
        return bubinEnabled;
    }


/**
 * 핸드폰번호 검색여부 확인.
 * @return 핸드폰번호 검색여부
 */
    public boolean isHandphone()
    {
        return handphoneEnabled;
    }

/**
 * 이메일 검색여부 확인.
 * @return 이메일 검색여부
 */
    public boolean isMail()
    {
        return mailEnabled;
    }

/**
 * 은행계좌번호 검색 여부 확인.
 * @return 은행계좌번호 검색여부
 */
    public boolean isBank()
    {
        return bankEnabled;
    }


/**
 * 사용금지어 검색여부 확인.
 * @return 사용금지어 검색여부
 */
    public boolean isForbidden()
    {
        return forbiddenEnabled;
    }





/**
 * 파일에 대해 명시한 개인정보의 포함여부를 검사한다.
 *
 * @param filePath 파일 경로
 * @param fileName 파일명
 * @throws Exception
 * @return PSResult형태
 * @see PSResult
 */
    public synchronized PSResult[] checkFilePrivacy (String filePath ,String fileName) throws Exception
    {
        //Check하려는 결과 리스트
        PSResult[] list = null;

        String line;
        String up_file = "";
        //*** 파일명 공백 처리 ***//
        if(fileName.indexOf(" ")>0)
            up_file = "\""+filePath+fileName+"\"";
        else
            up_file = filePath+fileName;

        Runtime rt = Runtime.getRuntime();
        String cmd = PCONSTANT.FILTER_CMD + up_file;

        // The filter command is split on whitespace into program and arguments. The file path is
        // then appended as the last element.
        StringTokenizer st = new StringTokenizer(PCONSTANT.FILTER_CMD);
        String[] cmdArray = new String[st.countTokens() + 1];
        for (int i = 0; st.hasMoreTokens(); i++)
            cmdArray[i] = st.nextToken();
        cmdArray[cmdArray.length - 1] = filePath + fileName;

        //실행되는 명령어 확인용
        System.out.println("FILTER CMD : " + cmd);
        Process p = rt.exec(cmdArray);
        BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));

        //process의 결과를 스트링 형들의 버퍼로 변환
        StringBuffer real = new StringBuffer();
        // All output is read before waitFor, so the filter does not stall on a full output pipe.
        while((line = input.readLine()) != null){
            real.append(line);
            real.append("\n");
        }

        input.close();
        p.waitFor();

        // Runs while this object's lock is held, since checkPrivacy is also synchronized on it.
        list = this.checkPrivacy(real.toString());

        return list;
    }


/**
 * 사용금지어 검색
 * @param res_str 검사할 문자열
 * @return 검색 결과
 */
    public synchronized PSResult[] checkForbidden (String res_str) throws Exception
    {
        //Check하려는 결과 리스트
        PSResult[] list = null;
        ArrayList al = new ArrayList();
        boolean stat = false;
        String priv = "";

        // 사용금지어 검사 부분
        if (this.isForbidden())
        {
            PSResult rbean = new PSResult();

            //금지어 정의 부분
            String[] forbids = {"뭐여","금지","안되","싫어"};

            //문자열에 포함된 첫 금지어를 결과값으로 설정
            for (int i=0; i < forbids.length; i++)
            {
                // The first word in array order that is found becomes the value. The remaining
                // words are not checked.
                if(res_str.indexOf(forbids[i]) >= 0)
                {
                    rbean.setValue (forbids[i]);
                    stat = true;
                    break;
                }
            }

            if (stat)
                al.add (rbean);

        }

        list = new PSResult[al.size()];
        al.toArray (list);

        return  list;
    }

}
