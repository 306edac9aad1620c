/*
 * Test helper that swaps System.out for a UTF-8 buffer while the call runs and returns what was
 * printed. The old stream is restored in finally, so it comes back even when the call throws.
 */
package kr.co.pelbetro;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 테스트용: 호출이 콘솔에 찍은 내용을 모아 돌려준다.
 */
public class Console {

	public interface Call {
		void run() throws Exception;
	}

	public static String capture(Call call) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			call.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString("UTF-8");
	}
}
