package com.letv.tracker2.enums;

/**
 * Codes 0x84 to 0x89 are the plain codes 0x04 to 0x09 with the high bit set for compression.
 */
public enum MsgType {
	
	Heartbeat(0x00),//心跳
	SEMSError(0x01),//服务端错误信息
	LogFile(0x02),//日志文件名等信息
	Environment(0x03),//环境参数
	App(0x04),//应用
	Event(0x05),//事件
	VideoPlay(0x06),//视频播放
	MusicPlay(0x07),//音频播放
	Widget(0x08),//小部件
	Batch(0x09),//批量统一处理
	EvtMsg(0x0a),//eventmsg统一处理
	PlayMsg(0x0b),//playmsg统一处理
	CmpsApp(0x84),//compression
	CmpsEvent(0x85),
	CmpsPlay(0x86),
	CmpsMusicPlay(0x87),
	CmpsWidget(0x88),
	CmpsBatch(0x89),
	
	ItvEvent(0x10);//电视特有
	
    MsgType(int code) {
    	// Casting to byte makes codes above 0x7F negative, e.g. 0x84 becomes -124.
    	this.code = (byte) code;
    }
    
    public byte getCode() {
    	return code;
    }
    
    private byte code;
    
}
