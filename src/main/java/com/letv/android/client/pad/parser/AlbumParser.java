/*
 * Maps one album or video JSON object onto an Album, accepting several alternative key spellings
 * for the same property. parse unwraps an optional "body" object, and returnAlbum then fills the
 * Album one key at a time. The checks run in a fixed order, so a later key overwrites a property
 * an earlier one set, and the order of the blocks decides which source wins when a record carries
 * more than one.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Album;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumParser extends AbstractParser {

	private static final String TAG = "AlbumParser";

	public AlbumParser() {
	}

	@Override
	public Album parse(JSONObject json) throws JSONException {
		Album album = new Album();
		if (json.has("body")) {
			json = json.getJSONObject("body");
		}
		returnAlbum(json, album);
		return album;
	}

	/**
	 * Missing keys are skipped and the Album keeps its prior value for them, except the id, which
	 * gets a value on every path.
	 */
	private void returnAlbum(JSONObject json, Album album) throws JSONException {
		// Title precedence is nameCn, then name, then title, and only the first key present is
		// used.
		if (json.has("nameCn")) {
			album.setTitle(json.getString("nameCn"));
		} else if (json.has("name")) {
			album.setTitle(json.getString("name"));
		} else if (json.has("title")) {
			album.setTitle(json.getString("title"));
		}

		if (json.has("description")) {
			album.setAlbumIntro(json.getString("description"));
		}
		if (json.has("cid")) {
			album.setCid(json.getString("cid"));
		}
		// If both cid and category are present, category overwrites cid.
		if (json.has("category")) {
			album.setCid(json.getString("category"));
		}
		if (json.has("style")) {
			album.setStyle(json.getString("style"));
		}
		if (json.has("at")) {
			album.setAt(json.getString("at"));
		}

		if (json.has("compere")) {
			album.setActor(json.getString("compere"));
		}
		// type is read as a string and parsed with Integer.parseInt, so a non-numeric value throws
		// NumberFormatException; type 3 also forces at to "2", overriding any at read above.
		if (json.has("type")) {
			album.setType(Integer.parseInt(json.getString("type")));
			if (album.getType() == 3) {
				album.setAt("2");
			}
		}
		// icon is assigned from up to four sources in order: icon, picCollections, pic, images,
		// and the last one present wins. Example: with icon "a" and images holding only "200*150"
		// = "b", the final icon is "b".
		if (json.has("icon")) {
			album.setIcon(json.getString("icon"));
		}
		if (json.has("pay")) {
			album.setPay(json.getString("pay"));
		}
		// Within picCollections the sizes are tried as 400*300, then 200*150, then 150*200, and
		// the first one found is used.
		if (json.has("picCollections")) {
			JSONObject images = json.getJSONObject("picCollections");
			if (images.has("400*300")) {
				album.setIcon(images.getString("400*300"));
			} else {
				if (images.has("200*150")) {
					album.setIcon(images.getString("200*150"));
				} else if (images.has("150*200")) {
					album.setIcon(images.getString("150*200"));
				}
			}
		}
		// An empty pic falls back to pic_200_150; if that key is also absent, the icon keeps its
		// earlier value.
		if (json.has("pic")) {
			if (json.getString("pic").equals("")) {
				if (json.has("pic_200_150")) {
					album.setIcon(json.getString("pic_200_150"));
				}
			} else {
				album.setIcon(json.getString("pic"));
			}

		}
		// images checks one extra size, 300*400, between 400*300 and 200*150.
		if (json.has("images")) {
			JSONObject images = json.getJSONObject("images");
			if (images.has("400*300")) {
				album.setIcon(images.getString("400*300"));
			} else if (images.has("300*400")) {
				album.setIcon(images.getString("300*400"));
			} else if (images.has("200*150")) {
				album.setIcon(images.getString("200*150"));
			} else if (images.has("150*200")) {
				album.setIcon(images.getString("150*200"));
			}
		}
		if (json.has("score")) {
			album.setScore(json.getString("score"));
		}
		if (json.has("directory")) {
			album.setDirector(json.getString("directory"));
		}
		// starring is checked after compere, so it overwrites the actor taken from compere when
		// both exist.
		if (json.has("starring")) {
			album.setActor(json.getString("starring"));
		}
		if (json.has("duration")) {
			album.setTime_length(json.getString("duration"));
		}

		if (json.has("tag")) {
			album.setTags(json.getString("tag"));
		}

		if (json.has("nowEpisodes")) {
			album.setCount(json.getString("nowEpisodes"));
		}

		if (json.has("releaseDate")) {
			album.setYear(json.getString("releaseDate"));
		}

		if (json.has("playTv")) {
			album.setTv(json.getString("playTv"));
		}

		if (json.has("rcompany")) {
			album.setRcompany(json.getString("rcompany"));
		}

		if (json.has("area")) {
			album.setArea(json.getString("area"));
		}

		if (json.has("subCategory")) {
			album.setSubcate(json.getString("subCategory"));
		}

		if (json.has("isEnd")) {
			album.setIsend(json.getString("isEnd"));
		}
		// webUrl takes precedence over url.
		if (json.has("webUrl")) {
			album.setUrl(json.getString("webUrl"));
		} else if (json.has("url")) {
			album.setUrl(json.getString("url"));
		}
		// aid sets the album number, but pid, read below, overwrites it when present.
		if (json.has("aid")) {
			int pid = getInt(json, "aid");
			album.setAid(pid);
		}
		// episode is preferred over episodes.
		if (json.has("episode")) {
			album.setEpisode(json.getString("episode"));
		} else if (json.has("episodes")) {
			album.setEpisode(json.getString("episodes"));
		}
		if (has(json, "pid")) {
			int pid = getInt(json, "pid");
			album.setAid(pid);
		}
		// The id falls back from vid to id and finally to "0", so it is never left unset.
		if (json.has("vid")) {
			album.setId(json.getString("vid"));
		} else if (json.has("id")) {
			album.setId(json.getString("id"));
		} else {
			album.setId("0");
		}

		// Icon_1 and Url_pic_1 take pic as it is, then switch to pic_200_150 only when pic is
		// empty and that key exists.
		if (json.has("pic")) {
			album.setIcon_1(json.getString("pic"));
			album.setUrl_pic_1(json.getString("pic"));
			if (json.getString("pic").equals("")) {
				if (json.has("pic_200_150")) {
					album.setIcon_1(json.getString("pic_200_150"));
					album.setUrl_pic_1(json.getString("pic_200_150"));
				}
			}
		}

		if (json.has("url_title")) {
			album.setUrl_title(json.getString("url_title"));
		}

		// Url_pic is set only in the fallback case of an empty pic with pic_200_150 present; a
		// non-empty pic leaves it untouched.
		if (json.has("pic")) {
			if (json.getString("pic").equals("")) {
				if (json.has("pic_200_150")) {
					album.setUrl_pic(json.getString("pic_200_150"));
				}
			}
		}

		if (json.has("url_intro")) {
			album.setUrl_intro(json.getString("url_intro"));
		}
		if (json.has("stamp")) {
			album.setStamp(json.getString("stamp"));
		}

		if (json.has("starringtype")) {
			album.setStarringtype(json.getString("starringtype"));
		}

		if (json.has("language")) {
			album.setLanguage(json.getString("language"));
		}

		if (json.has("albumType")) {
			album.setAlbumtype(json.getString("albumType"));
		}

		if (json.has("albumtype_stamp")) {
			album.setAlbumtypeStamp(json.getString("albumtype_stamp"));
		}

		// The tag value is stored a second time here through setTag, alongside setTags above.
		if (json.has("tag")) {
			album.setTag(json.getString("tag"));
		}

		if (json.has("playcount")) {
			album.setPlaycount(json.getString("playcount"));
		}

		if (json.has("singleprice")) {
			album.setSingleprice(json.getString("singleprice"));
		}
		if (json.has("assign_pf")) {
			album.setAssign_pf(json.getString("assign_pf"));
		}
		if (json.has("allowmonth")) {
			album.setAllowmonth(json.getString("allowmonth"));
		}
		if (json.has("paydate")) {
			album.setPaydate(json.getString("paydate"));
		}
		if (json.has("allowforeign")) {
			album.setAllowforeign(json.getString("allowforeign"));
		}
	}
}
