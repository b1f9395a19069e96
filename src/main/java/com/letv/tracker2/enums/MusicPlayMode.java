package com.letv.tracker2.enums;

/**
 * Order in which a music player plays its list; the name is what is reported.
 */
public enum MusicPlayMode {
	Sequence("sequence"),
	Loop("loop"),
	SingleLoop("single_loop"),
	Shuffle("shuffle");

	private String id;

	MusicPlayMode(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
