/*
 * Process-wide registry mapping ids to AlbumPlayController instances, created lazily in
 * getInstance with double-checked locking. get returns null for an unknown id, put replaces an
 * existing entry, and removing a missing id does nothing.
 */
package player.registry;

import app.albumplay.AlbumPlayController;

import java.util.HashMap;

public class PlayerCache {

    private static PlayerCache instance;

    private HashMap<String, AlbumPlayController> entries = new HashMap<>();

    private PlayerCache() {
    }

    public static PlayerCache getInstance() {

        if (instance == null) {

            synchronized (PlayerCache.class) {
                if (instance == null) {
                    instance = new PlayerCache();
                }
            }

        }

        return instance;
    }

    public AlbumPlayController get(String id) {
        return entries.get(id);
    }

    public void put(String id, AlbumPlayController c) {
        entries.put(id, c);
    }

    public void remove(String id) {
        entries.remove(id);
    }
}
