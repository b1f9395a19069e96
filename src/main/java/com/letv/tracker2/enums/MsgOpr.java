package com.letv.tracker2.enums;

/**
 * The int code, not the ordinal, is what getid returns; codes run 0 to 6 in declaration order.
 */
public enum MsgOpr {

	SENDMSG(0),//普通发送
	SENDCACHE(1),//存储到cache发送
	MVCACHEFLD(2),//清理某个cache文件夹
	SENDCACHE_MC(3),//批量存储到cache
	SENDITVMSG(4),//电视消息处理
	INITENV(5),//初始化环境参数
	ADDDEBUGINFO(6);//添加debug信息

	private int iopr;
    MsgOpr(int iopr) {
    	this.iopr = iopr;
    }
    
    public int getid() {
    	return iopr;
    }
}
