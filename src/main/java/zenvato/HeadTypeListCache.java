/*
 * Keeps one lazily created, process-wide type list bean that can be written to a file under a
 * fixed key and read back from it. clearInstance drops both the bean and the instance, so the next
 * getInstance starts empty.
 */
package zenvato;

import com.letv.android.client.letvhomehot.bean.UpgcTypeListBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.utils.FileUtils;

/**
 * 类型列表缓存
 *
 */
public class HeadTypeListCache {

	private static HeadTypeListCache instance = null;
	private UpgcTypeListBean bean;
	
	private HeadTypeListCache(){}
	
	public static HeadTypeListCache getInstance() {
		if (instance == null) {
			instance = new HeadTypeListCache();
		}
		return instance;
	}
	
	public static void clearInstance() {
		if (instance != null) {
			instance.setBean(null);
			instance = null;
		}
	}
	
	public UpgcTypeListBean loadFromFile() {
		UpgcTypeListBean bean = null;
		LetvBaseBean obj = FileUtils.getObjectFromFile("headtypelistbean");
		// The file copy wins; the in-memory bean is used only when the file holds nothing of this
		// type.
		if (obj != null && obj instanceof UpgcTypeListBean) {
			bean = (UpgcTypeListBean) obj;
		} else
			bean = this.bean;
		
		return bean;
	}
	
	public UpgcTypeListBean getBeanOrFallback() {
		UpgcTypeListBean bean = loadFromFile();
		if (bean == null)
			bean = this.bean;
		return bean;
	}
	
	public void saveToFile() {
		// With no bean in memory nothing is written, so an earlier file stays as it was.
		if (bean != null) {
			FileUtils.saveObjectToFile(bean, "headtypelistbean");
		}
	}
	
	
	public UpgcTypeListBean getBean() {
		return bean;
	}
	public void setBean(UpgcTypeListBean bean) {
		this.bean = bean;
	}
}
