/*
 * Wraps the partner entries in one bean; the field has no initializer, so it stays null until
 * assigned.
 */
package com.letv.core.bean.ProcessIntermodulation;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * 功能：进程互拉对象集合，单个信息后期扩展可以放在这里
 */
public class ProcessIntermodulationInfoList implements LetvBaseBean{
    public ArrayList<ProcessIntermodulationInfo> processIntermodulationInfoList;
}
