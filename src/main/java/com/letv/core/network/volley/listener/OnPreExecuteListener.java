package com.letv.core.network.volley.listener;

/** 
 * <P> 描述: Execute时回调 </P>
 */
public interface OnPreExecuteListener {

	/**
	 * <p>
	 * <b>描述: </b><br>
	 * 执行时回调.
	 * </p>
	 */
	public boolean onPreExecute();
}
