/*
 * Data bean for the body of a home-page response, holding the focus_pic, block and bootimg lists;
 * Gson matches field names to JSON keys by default, so renaming a field changes which key fills
 * it.
 */
package com.letv.android.client.pad.gsonbean;

import java.util.List;

public class A_Body implements A_LetvGsonBean{
	private List<B_FocusAlbum> focus_pic;
	public List<B_FocusAlbum> getFocus_pic() {
		return focus_pic;
	}
	public void setFocus_pic(List<B_FocusAlbum> focus_pic) {
		this.focus_pic = focus_pic;
	}
	public List<B_Block> getBlock() {
		return block;
	}
	public void setBlock(List<B_Block> block) {
		this.block = block;
	}
	public List<B_Bootimg> getBootimg() {
		return bootimg;
	}
	public void setBootimg(List<B_Bootimg> bootimg) {
		this.bootimg = bootimg;
	}
	private List<B_Block> block;
	private List<B_Bootimg> bootimg;

}
