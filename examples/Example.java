/*
 * Builds a string of the current date and the amount 1234567 in money format in construct, which
 * runs off the event thread, then finished fetches it with get and shows it in a notice dialog.
 */
import kr.co.pelbetro.common.util.DateUtil;
import kr.co.pelbetro.common.util.StrUtil;
import kr.co.pelbetro.common.util.SwingUtil;
import kr.co.pelbetro.common.util.SwingWorker;

/**
 * 예제: 오늘 날짜와 금액 표기를 백그라운드에서 만들고 알림창으로 보여준다.
 */
public class Example {

	public static void main(String[] args) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return DateUtil.getCurrentDate() + " : " + StrUtil.getMoneyFormat(1234567) + "원";
			}

			public void finished() {
				SwingUtil.showMsg(null, (String) get());
			}
		};
		worker.start();
	}
}
