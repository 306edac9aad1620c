/*
 * Maps a command string to a new Action by its suffix. A blank command, or one that matches no
 * known suffix, gets a NullAction.
 */
package kr.co.pelbetro.common.web.actions;

public class ActionFactory {

	/**
	 * Shared instance, built on the first getInstance call. The public constructor still lets
	 * callers make separate factories.
	 */
	private static ActionFactory instance = null;

	public ActionFactory() {
		super();
	}

	public static ActionFactory getInstance() {
		if (instance == null)
			instance = new ActionFactory();
		return instance;
	}

	/**
	 * Picks the action from the suffix of the command.
	 */
	public Action getAction(String command) {
		// Whitespace-only input trims to empty and goes to NullAction. The suffix checks below use
		// the untrimmed string, so "board.list " with a trailing space also ends at NullAction.
		if (command == null || command.trim().equals("")) {
			return new NullAction();
		} else {
			/** 목록 */
			if (command.endsWith(".list")) {
				return new List();
			}
			/** 입력폼 */
			else if (command.endsWith(".form")) {
				return new Form();
			}
			/** 입력 확인 */
			else if (command.endsWith(".regconfirm")) {
				return new Reg();
			}
			/** 상세보기 */
			else if (command.endsWith(".view")) {
				return new View();
			}
			/** 삭제 */
			else if (command.endsWith(".delete")) {
				return new Delete();
			}
			/** 수정폼 */
			else if (command.endsWith(".upform")) {
				return new UpForm();
			}
			/** 수정 확인 */
			else if (command.endsWith(".upconfirm")) {
				return new UpConfirm();
			}
			/** 검색 */
			else if (command.endsWith(".search")) {
				return new Search();
			}
			/** 메일 */
			else if (command.endsWith(".mail")) {
				return new Mail();
			}
		}
		// Reached only when no suffix matched. Every call returns a fresh action, so no two
		// requests share action state.
		return new NullAction();
	}
}
