package app.account;

/**
 * 会话: what SessionHelper.getSession hands out. Nothing in the code reads a member of it, and
 * SessionHelper gives none yet (null).
 */
public class Session {
}
