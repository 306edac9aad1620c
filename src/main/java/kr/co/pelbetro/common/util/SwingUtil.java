/*
 * Shows a modal dialog over the given component: errors with the error icon, and notices with the
 * warning icon.
 */
package kr.co.pelbetro.common.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class SwingUtil {
	
	public static void errorMsg(Component parent, String msg) {
		JOptionPane.showMessageDialog(parent,
			msg, "경고", JOptionPane.ERROR_MESSAGE);
	}
	
	public static void showMsg(Component parent, String msg) {
		JOptionPane.showMessageDialog(parent,
			msg, "알림", JOptionPane.WARNING_MESSAGE);
	}
}
