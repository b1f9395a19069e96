/*
 * Holds one partner entry for starting another app's component: package, service and action names,
 * an optional class name, an interval, and one extra key and value pair. getTestData builds a
 * fixed list of such entries for testing, and toString renders all eight fields for logging. Each
 * entry is a plain bean with public fields that callers read directly.
 */
package com.letv.core.bean.ProcessIntermodulation;

import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

/**
 * 功能：进程互拉对象，单个信息,详细内容见配置文件
 * *
 * 启动action类型
 * 带广播：
 * <receiver android:name="com.xxx.xxx.receiver.xxxxxBroadcast">
 * <intent-filter>
 * <action android:name="com.xxx.xxx.receiver.xxxxxaction" />
 * </intent-filter>
 * </receiver>
 * 不带广播：<service android:name="com.xxx.xxx.xxx.xxxService" >
 * </service>
 */
public class ProcessIntermodulationInfo implements LetvBaseBean {
    /** 合作厂商的名字*/
    public String partnerName;
    /** 合作厂商的包名*/
    public String partnerPkgName;
    /** 合作厂商的Service名字*/
    public String partnerServiceName;
    /** 合作厂商的Action名字*/
    public String partnerActionName;
    /** 合作厂商的Class名字*/
    public String partnerClass;
    /** 启动service的间隔*/
    public int periodic;

    /** 额外参数的名字,默认是"source"*/
    public String extraKey;
    /** 额外参数的值*/
    public String extraValue;

    /*外部数组*/
    public static final String LIST = "list";

    /**
     * 测试用的互拉配置
     */
    public static ArrayList<ProcessIntermodulationInfo> getTestData(){
        // A new list and new entries are built on each call, so a caller may change the result
        // without affecting later calls. It holds exactly four entries, in the order they are
        // added below.
        ArrayList<ProcessIntermodulationInfo> list = new ArrayList<>();

        //测试清理大师的互拉
        ProcessIntermodulationInfo testCleanMaster = new ProcessIntermodulationInfo();
        testCleanMaster.partnerName = "模拟猎豹清理大师";
        // All four test entries use the same package and differ in service name and action name,
        // so they all target one test package.
        testCleanMaster.partnerPkgName = "com.letv.test";
        testCleanMaster.partnerServiceName = "com.letv.test.TestCleanMasterService";
        testCleanMaster.partnerActionName = "com.cleanmaster.api.ACCESS";
        // partnerClass is the empty string rather than null in every test entry.
        testCleanMaster.partnerClass = "";
        // Every test entry uses the interval 60 and the same extra pair: key "source" with the
        // client package as its value.
        testCleanMaster.periodic = 60;
        testCleanMaster.extraKey = "source";
        testCleanMaster.extraValue = "com.letv.android.client";
        list.add(testCleanMaster);

        //测试酷我音乐的互拉
        ProcessIntermodulationInfo testKuwobox = new ProcessIntermodulationInfo();
        testKuwobox.partnerName = "模拟酷我音乐";
        testKuwobox.partnerPkgName = "com.letv.test";
        testKuwobox.partnerServiceName = "com.letv.test.TestKuWoService";
        testKuwobox.partnerActionName = "cn.kuwo.mode.push.PushService";
        testKuwobox.partnerClass = "";
        testKuwobox.periodic = 60;
        testKuwobox.extraKey = "source";
        testKuwobox.extraValue = "com.letv.android.client";
        list.add(testKuwobox);

        //测试今日头条的互拉
        ProcessIntermodulationInfo testArticle = new ProcessIntermodulationInfo();
        testArticle.partnerName = "模拟今日头条";
        testArticle.partnerPkgName = "com.letv.test";
        testArticle.partnerServiceName = "com.letv.test.TestArticleService";
        testArticle.partnerActionName = "com.ss.android.message.action.PUSH_SERVICE";
        testArticle.partnerClass = "";
        testArticle.periodic = 60;
        testArticle.extraKey = "source";
        testArticle.extraValue = "com.letv.android.client";
        list.add(testArticle);

        //测试360手机卫士的互拉
        ProcessIntermodulationInfo testMobileSafe = new ProcessIntermodulationInfo();
        testMobileSafe.partnerName = "模拟360手机卫士";
        testMobileSafe.partnerPkgName = "com.letv.test";
        testMobileSafe.partnerServiceName = "com.letv.test.TestMobileSafeService";
        // This entry is the only test entry with an empty action name, so it names a service but
        // no action.
        testMobileSafe.partnerActionName = "";
        testMobileSafe.partnerClass = "";
        testMobileSafe.periodic = 60;
        testMobileSafe.extraKey = "source";
        testMobileSafe.extraValue = "com.letv.android.client";
        list.add(testMobileSafe);

        return list;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null instead of throwing. String
        // values are wrapped in single quotes, and periodic is printed bare.
        return "ProcessIntermodulationInfo{" +
                "partnerName='" + partnerName + '\'' +
                ", partnerPkgName='" + partnerPkgName + '\'' +
                ", partnerServiceName='" + partnerServiceName + '\'' +
                ", partnerActionName='" + partnerActionName + '\'' +
                ", partnerClass='" + partnerClass + '\'' +
                ", periodic=" + periodic +
                ", extraKey='" + extraKey + '\'' +
                ", extraValue='" + extraValue + '\'' +
                '}';
    }
}
