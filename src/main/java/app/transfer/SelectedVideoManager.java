/*
 * Keeps one shared selection for video transfer: finished downloads as album id mapped to a set of
 * video ids, and local files keyed by path. Select and deselect calls edit these maps. The count
 * and size methods re-read finished downloads through DownloadManager and DownloadDataStore, so
 * only ids still backed by a download count. buildSubmitJson turns both selections into the
 * FileModel JSON. backupSelection and restoreSelection copy album selections to and from a second
 * map; local files are not included.
 */
package app.transfer;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.letv.android.client.videotransfer.go.GoTransferHelper;
import com.letv.core.BaseApplication;
import com.letv.core.bean.DownloadLocalVideoItemBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;
import com.letv.download.bean.DownloadAlbum;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.DownloadFileNameHelper;

import app.provider.DownloadDataStore;
import app.util.Key;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选中的文件
 */
public class SelectedVideoManager {
	/**
	 * Created eagerly; every caller shares this one instance through getInstance.
	 */
	private static SelectedVideoManager instance = new SelectedVideoManager();

	/**
	 * deselectVideo removes an album key once its set is empty, and isAlbumSelected relies on key
	 * presence alone.
	 */
	private Map<Long/* aid */, Set<Long>> selectedAlbums = new HashMap<Long, Set<Long>>();
	/**
	 * Holds copies of the sets, so later edits to selectedAlbums do not reach the backup.
	 */
	private Map<Long/* aid */, Set<Long>> selectedAlbumsBackup = new HashMap<Long, Set<Long>>();

	/**
	 * Keyed by the file path, so the same path cannot be selected twice.
	 */
	private Map<String, DownloadLocalVideoItemBean> localVideos = new HashMap<String, DownloadLocalVideoItemBean>();

	private SelectedVideoManager() {
	}

	public static SelectedVideoManager getInstance() {
		return instance;
	}

	public boolean isAlbumSelected(DownloadAlbum album) {
		if (album == null) {
			return false;
		}
		return selectedAlbums.containsKey(album.getAid());
	}

	public int getSelectedAlbumCount(){
		return selectedAlbums.size();
	}
	public int getLocalVideoCount(){
		return localVideos.size();
	}
	
	public Set<Long> getSelectedVideoIds(DownloadAlbum album) {
		if (album != null) {
			return selectedAlbums.get(album.getAid());
		}
		return null;
	}

	/**
	 * album must be non-null here. VIP downloads are skipped, and every other video goes through
	 * selectVideo, which drops missing files and ignores ids already selected.
	 */
	public void selectAllVideos(DownloadAlbum album) {
		ArrayList<DownloadVideo> list = DownloadManager.INSTANCE
				.getDownloadVideoFinishByAid(album.getAid());
		if (BaseTypeUtils.isListEmpty(list)) {
			return;
		}
		for (DownloadVideo video : list) {
			if (!video.isVipDownload()) {
				selectVideo(album, video);
			}
		}
	}

	public boolean deselectAlbum(DownloadAlbum album) {
		if (album == null) {
			return false;
		}
		return selectedAlbums.remove(album.getAid()) != null;
	}

	public boolean selectVideo(DownloadAlbum album, DownloadVideo video) {
		if (album == null || video == null) {
			Log.d("video_transfer", "album or video null,select LeVideo fail");
			return false;
		}

		if (video.isVipDownload()) {
			Log.d("video_transfer", "not allowd to transfer vip video ");
			return false;
		}
		// With transfer type 0 the file is resolved from path, vid, aid and ord; for any other
		// type, getPicUrl is used directly as the file path.
		File f = video.getTransferType() == 0 ? DownloadFileNameHelper.INSTANCE.resolve(
				video.getFilePath(), video.isNew(), video.getVid(),
				video.getAid(), video.getOrd()) : new File(video.getPicUrl());
		// A missing file also deletes its download record through DownloadManager and shows a
		// toast, so it disappears from later lookups.
		if (!f.exists()) {
			Log.d("video_transfer", "select levideo fail due to file not exist");
			UIsUtils.showToast("文件不存在");
			DownloadManager.INSTANCE.deleteDownloadVideoed(
					video.getAid(), video.getVid());
			return false;
		}

		Set<Long> videos = selectedAlbums.get(album.getAid());
		// A new set is made when none exists or it is empty; an existing set is changed in place,
		// so the put below matters only for new sets.
		if (BaseTypeUtils.isSetEmpty(videos)) {
			videos = new HashSet<Long>();
		} else {
			if (videos.contains(video.getVid())) {
				Log.d("video_transfer",
						"select levideo fail due to already selected");
				return false;
			}
		}
		videos.add(video.getVid());
		selectedAlbums.put(album.getAid(), videos);
		Log.d("video_transfer", "select levideo ok");
		return true;
	}

	public boolean deselectVideo(DownloadAlbum album, DownloadVideo video) {
		if (album == null || video == null) {
			return false;
		}
		if (!selectedAlbums.containsKey(album.getAid())) {
			return false;
		}
		Set<Long> videos = selectedAlbums.get(album.getAid());

		if (BaseTypeUtils.isSetEmpty(videos)) {
			return false;
		}
		if (videos.contains(video.getVid())) {
			boolean removed = videos.remove(video.getVid());
			// Example: an album holding only {7}, after deselecting 7, loses its key, so
			// isAlbumSelected turns false.
			if (videos.isEmpty()) {
				selectedAlbums.remove(album.getAid());
			}
			return removed;
		}
		return false;

	}

	public boolean selectLocalVideo(DownloadLocalVideoItemBean video) {
		if (video != null) {
			if (localVideos.containsKey(video.path)) {
				return false;
			}
			// A second bean with the same path is rejected above rather than replacing the first.
			localVideos.put(video.path, video);
		} else {
			return false;
		}
		return true;
	}

	public boolean removeLocalVideo(DownloadLocalVideoItemBean video) {
		if (video != null) {
			if (!localVideos.containsKey(video.path)) {
				return false;
			}
			return localVideos.remove(video.path) != null;
		}
		return false;
	}
	
	public boolean clearLocalVideos(){
		if(BaseTypeUtils.isMapEmpty(localVideos)){
			return false;
		}
		localVideos.clear();
		return true;
	}

	public boolean isLocalVideoSelected(DownloadLocalVideoItemBean video) {
		if (localVideos == null) {
			return false;
		}
		return localVideos.containsKey(video.path);
	}

	/**
	 * 取消用户之前选中的所有内容
	 */
	public void clearSelection() {
		selectedAlbums.clear();
		localVideos.clear();
	}
	/**
	 * 恢复之前选中的item 到backup阶段
	 */
	public void restoreSelection(){
		// Each restore copies the sets again, so restoring twice still starts from the same
		// snapshot; localVideos is left unchanged.
		selectedAlbums.clear();
		for (Map.Entry<Long, Set<Long>> entry : selectedAlbumsBackup.entrySet()) {
			selectedAlbums.put(entry.getKey(), new HashSet<Long>(entry.getValue()));
		}
	}

	/**
	 * 获取选中的本地视频总大小
	 * */
	public long getLocalTotalSize(){
		long totalSize = 0;
		if(BaseTypeUtils.isMapEmpty(localVideos)){
			return totalSize;
		}
		for(DownloadLocalVideoItemBean item:localVideos.values()){
			// Sums the fileSize stored in each bean; the files are not checked again.
			totalSize+=item.fileSize;
		}
		return totalSize;
	}
	
	public List<DownloadVideo> getSelectedVideos(DownloadAlbum album) {
		if (album == null) {
			return null;
		}
		// Maps selected ids back to this album's finished downloads. Ids without a matching
		// finished video are skipped, and null is returned when nothing is selected or no finished
		// video exists. Example: selected {1,2,9} with finished videos 1,2,3 gives the videos for
		// 1 and 2, in HashSet order.
		SelectedVideoManager manager = SelectedVideoManager.getInstance();
		if (manager.isAlbumSelected(album)) {
			Set<Long> selectedVideos = manager.getSelectedVideoIds(album);
			if (!BaseTypeUtils.isSetEmpty(selectedVideos)) {
				ArrayList<DownloadVideo> albumVideos = DownloadManager.INSTANCE
						.getDownloadVideoFinishByAid(album.getAid());
				if (BaseTypeUtils.isListEmpty(albumVideos)) {
					return null;
				}
				Map<Long, DownloadVideo> temp = new HashMap<Long, DownloadVideo>();
				for (DownloadVideo video : albumVideos) {
					temp.put(video.getVid(), video);
				}
				if (BaseTypeUtils.isMapEmpty(temp)) {
					return null;
				}
				List<DownloadVideo> results = new ArrayList<DownloadVideo>();
				for (Long id : selectedVideos) {
					DownloadVideo video = temp.get(id);
					if (video != null) {
						results.add(video);
					}
				}
				return results;

			}
		}
		return null;
	}

	public int getSelectedVideoCount() {
		int count = 0;
		if (BaseTypeUtils.isMapEmpty(selectedAlbums)) {
			return count;
		}
		// Each album is looked up again, so 3 selected ids where one download record was deleted
		// count as 2.
		for (Long aid : selectedAlbums.keySet()) {
			DownloadAlbum album = DownloadDataStore.StoreInstance.get(
					BaseApplication.getInstance()).getAlbum(aid);
			List<DownloadVideo> videos = getSelectedVideos(album);
			if (BaseTypeUtils.isListEmpty(videos)) {
				continue;
			}
			count += videos.size();
		}
		return count;
	}

	public long getSelectedTotalSize() {
		long totalSize = 0;
		if (BaseTypeUtils.isMapEmpty(selectedAlbums)) {
			return totalSize;
		}
		for (Long aid : selectedAlbums.keySet()) {
			DownloadAlbum album = DownloadDataStore.StoreInstance.get(
					BaseApplication.getInstance()).getAlbum(aid);
			List<DownloadVideo> videos = getSelectedVideos(album);
			if (BaseTypeUtils.isListEmpty(videos)) {
				continue;
			}
			// Uses getTotalsize of each matched video, so ids with no finished download add
			// nothing.
			for (DownloadVideo video : videos) {
				totalSize += video.getTotalsize();
			}
		}
		return totalSize;
	}
	
	

	/**
	 * 构建发送的json文件
	 * 
	 * @param map
	 *            正在发送的视频
	 */
	public String buildSubmitJson(Activity context,Map<Long, DownloadVideo> map) {
		// map holds videos already being sent: downloaded ones are matched by vid and local ones
		// by Key.getKey(path). Each selected album adds one entry with Album and, if any videos
		// remain, Videos. When every video in an album is already sending, Album is removed and a
		// toast shown, but the entry is still added. All local files share one entry holding only
		// Videos.
		JSONArray fileModel = new JSONArray();
		// 已下载视频json
		if (!BaseTypeUtils.isMapEmpty(selectedAlbums)) {

			for (Long aid : selectedAlbums.keySet()) {
				JSONObject root = new JSONObject();
				DownloadAlbum album = DownloadDataStore.StoreInstance.get(
						BaseApplication.getInstance()).getAlbum(aid);
				root.put("Album", GoTransferHelper.buildAlbumJson(album));
				List<DownloadVideo> videos = getSelectedVideos(album);
				if (!BaseTypeUtils.isListEmpty(videos)) {
					JSONArray videoModel = new JSONArray();
					for (DownloadVideo video : videos) {
						if(!BaseTypeUtils.isMapEmpty(map)){
							if (!map.containsKey(video.getVid())){
								videoModel.add(GoTransferHelper.buildVideoJson(video));
							} 
						}else{
							videoModel.add(GoTransferHelper.buildVideoJson(video));
						}
					}
					if(BaseTypeUtils.isListEmpty(videoModel)){
						Toast.makeText(context, "同一视频若正在发送，无法重复添加", Toast.LENGTH_SHORT).show();
						root.remove("Album");
					}else{
						// Example: 3 selected videos with 1 already sending gives 2 in Videos plus
						// the partial-success toast.
						if(videoModel.size()<videos.size()){
							Toast.makeText(context, "同一视频若正在发送，无法重复添加,其余已添加成功", Toast.LENGTH_SHORT).show();
						}
						root.put("Videos", videoModel);
					}
				}
				
				fileModel.add(root);
			}
			LogInfo.log("transfer_dev", "selected le video is "
					+ fileModel.toString());
		}
		// 本地视频json
		if (!BaseTypeUtils.isMapEmpty(localVideos)) {
			Iterator<DownloadLocalVideoItemBean> iterator = localVideos.values()
					.iterator();
			JSONObject root = new JSONObject();
			JSONArray videos = new JSONArray();
			while (iterator.hasNext()) {
				DownloadLocalVideoItemBean bean = iterator.next();
				if(!BaseTypeUtils.isMapEmpty(map)){
					if(!map.containsKey(Key.getKey(bean.path))){
						videos.add(GoTransferHelper.buildLocalVideoJson(bean));
					}
				}else{
					videos.add(GoTransferHelper.buildLocalVideoJson(bean));
				}
				
			}
			if(BaseTypeUtils.isListEmpty(videos)){
				Toast.makeText(context, "同一视频若正在发送，无法重复添加", Toast.LENGTH_SHORT).show();
			}else{
				if(videos.size() < localVideos.size()){
					Toast.makeText(context, "同一视频若正在发送，无法重复添加,其余已添加成功", Toast.LENGTH_SHORT).show();
				}
				root.put("Videos", videos);
			}
			fileModel.add(root);
			LogInfo.log("transfer_dev",
					"selected local video is " + root.toString());
		}

		// Each non-empty selection above adds an entry, so null comes back only when both
		// selections are empty.
		if (fileModel.isEmpty()) {
			return null;
		}
		JSONObject root = new JSONObject();
		root.put("FileModel", fileModel);
		return root.toJSONString();
	}

	/**
	 * 将当前选择的文件备份
	 */
	public void backupSelection(){
		// Clearing first means an empty selection leaves an empty backup; null or empty sets are
		// stored as new empty sets.
		selectedAlbumsBackup.clear();
		if(BaseTypeUtils.isMapEmpty(selectedAlbums)){
			return ;
		}
		Set<Map.Entry<Long, Set<Long>>> entries = selectedAlbums.entrySet();
		for(Map.Entry<Long,Set<Long>> entry:entries){
			Long key = entry.getKey();
			Set<Long> value = new HashSet<Long>();
			if(!BaseTypeUtils.isSetEmpty(entry.getValue())){
				value.addAll(entry.getValue());
			}
			selectedAlbumsBackup.put(key, value);
		}
	}
	
}
