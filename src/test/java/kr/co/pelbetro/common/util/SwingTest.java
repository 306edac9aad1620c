/*
 * Tests the Swing helpers. A SwingWorker must return its construct value from get and run finished
 * on the event dispatch thread. Each message helper must open a dialog with the expected title and
 * text. Dialogs are found by polling the open windows, because a shown dialog blocks the event
 * thread call that opened it.
 */
package kr.co.pelbetro.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SwingTest {

	@Test
	public void workerHandsValueToEventThread() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final boolean[] onEventThread = new boolean[1];
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				return "made";
			}

			public void finished() {
				onEventThread[0] = SwingUtilities.isEventDispatchThread();
				done.countDown();
			}
		};
		worker.start();
		// get waits for construct, but finished runs later on the event thread, so the latch is
		// awaited on its own.
		assertEquals("made", worker.get());
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertTrue(onEventThread[0]);
	}

	// 열린 대화상자를 찾아 제목과 메시지를 확인하고 닫는다.
	private void assertDialog(Runnable open, String title, String msg) throws Exception {
		SwingUtilities.invokeLater(open);
		JDialog dialog = null;
		// Polls every 100 ms for up to about 10 seconds; if no dialog appears, dialog stays null
		// and the getTitle call fails the test.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					dialog = (JDialog) w;
		}
		assertEquals(title, dialog.getTitle());
		assertEquals(msg, ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	public void dialogsShowTitleAndMessage() throws Exception {
		assertDialog(() -> SwingUtil.errorMsg(null, "오류 내용"), "경고", "오류 내용");
		assertDialog(() -> SwingUtil.showMsg(null, "알릴 내용"), "알림", "알릴 내용");
	}
}
