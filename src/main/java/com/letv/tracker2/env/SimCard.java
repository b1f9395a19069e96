/*
 * Holds one SIM card's identifiers, operator and network type. Both enum setter overloads store
 * the constant's name, so every value is kept as a string. The class is cloneable so Phone can
 * hand out copies.
 */
package com.letv.tracker2.env;

public class SimCard implements Cloneable{
	
	public static enum Operator {CMCC,
		CU} //Operator类型匹配
	
	public static enum NetworkType {LTE} ; 
	

	private String iMSI;
	private String iMEI;
	private String jnfj;
	private String number;
	private String operator;
	private String networkType;
	
	/**
	 * Every field except iMSI starts as "". The IMEI, IMSI, jnfj and number getters also turn null
	 * into "", while operator and network type can come back null.
	 */
	public SimCard() {
		iMEI = "";
		jnfj = "";
		number = "";
		operator = "";
		networkType = "";
	}
	
	public void setNetworkType(NetworkType networkType){
		// Stores the enum name, for example "LTE"; a null argument throws NullPointerException.
		this.networkType = networkType.toString();
	}
	
	public void setOperator(Operator operator){
		this.operator = operator.toString();
	}
	
	public void setNetworkType(String networkType){
		this.networkType = networkType;
	}
	
	public void setOperator(String operator){
		this.operator = operator;
	}
	
	/**
	 * A shallow field copy is enough, because every field is an immutable String.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {	//类属性无对象
		return super.clone();
	}
	public String getIMEI() {
		return iMEI==null?"":iMEI;
	}
	public String getIMSI() {
		return iMSI==null?"":iMSI;
	}
	public String getJnfj() {
		return jnfj==null?"":jnfj;
	}
	public String getNetworkType() {
		return networkType;
	}
	public String getNumber() {
		return number==null?"":number;
	}
	public String getOperator() {
		return operator;
	}
	public boolean hasRequiredFields() {
		// iMSI and jnfj are not checked. Because the constructor sets the four checked fields to
		// "", this is true until a setter stores null in one of them.
		return iMEI!=null &&number!=null &&operator!=null &&networkType!=null;
	}
	public void setIMEI(String imei) {
		this.iMEI = imei;
	}
	public void setIMSI(String imsi) {
		this.iMSI = imsi;
	}
	

	public void setJnfj(String jnfj) {
		this.jnfj = jnfj;
	}
	public void setNumber(String number) {
		this.number = number;
	}
}
