/*
 * Groups transfer requests by id, separately for uploads and downloads, so several requests
 * sharing an id are held as one set. bind adds a request to the set for its id and creates the set
 * on first use. The pop methods take sets out of the maps, and the popAll methods merge every set
 * into one and empty the map. Writers are synchronized on the class, while the plain getters read
 * the maps without locking.
 */
package com.drarezo.imfile.core.dispatcher;

import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IMFileRequestDispatcher {
    private static Map<String, Set<ITcpUploadRequest>> uploadMap = new HashMap<>(20);
    private static Map<String, Set<ITcpDownloadRequest>> downloadMap = new HashMap<>(20);


    public static Set<ITcpUploadRequest> getUploadRequest(String id) {
        return uploadMap.get(id);
    }

    public static Set<ITcpDownloadRequest> getDownloadRequest(String id) {
        return downloadMap.get(id);
    }

    /**
     * Returns null when nothing is bound under the id. Otherwise it returns the stored set itself,
     * which is no longer reachable from the map.
     */
    public synchronized static Set<ITcpUploadRequest> popUploadRequest(String id) {
        Set<ITcpUploadRequest> requestSet = uploadMap.get(id);
        uploadMap.remove(id);
        return requestSet;
    }

    public synchronized static Set<ITcpDownloadRequest> popDownloadRequest(String id) {
        Set<ITcpDownloadRequest> requestSet = downloadMap.get(id);
        downloadMap.remove(id);
        return requestSet;
    }

    /**
     * A request already in the set, judged by its equals and hashCode, is not added twice; a new
     * set starts with capacity 5 and grows as needed.
     */
    public synchronized static void bind(ITcpDownloadRequest request) {
        if (downloadMap.containsKey(request.getId())) {
            Set<ITcpDownloadRequest> requestSet = downloadMap.get(request.getId());
            requestSet.add(request);
        } else {
            Set<ITcpDownloadRequest> requestSet = new HashSet<>(5);
            requestSet.add(request);
            downloadMap.put(request.getId(), requestSet);
        }
    }

    public synchronized static void bind(ITcpUploadRequest request) {
        if (uploadMap.containsKey(request.getId())) {
            Set<ITcpUploadRequest> requestSet = uploadMap.get(request.getId());
            requestSet.add(request);
        } else {
            Set<ITcpUploadRequest> requestSet = new HashSet<>(5);
            requestSet.add(request);
            uploadMap.put(request.getId(), requestSet);
        }
    }

    /**
     * Discards the whole set for an id without returning it.
     */
    public synchronized static void removeUploadRequest(String id){
        uploadMap.remove(id);
    }

    public synchronized static void removeDownloadRequest(String id){
        downloadMap.remove(id);
    }


    /**
     * Merges all bound download requests into one set and empties the map; synchronized with
     * bind.
     */
    public synchronized static Set<ITcpDownloadRequest> popAllDownloadRequest() {
        Set<ITcpDownloadRequest> requestSet = new HashSet<>();
        for (Set<ITcpDownloadRequest> set : downloadMap.values()) {
            requestSet.addAll(set);

        }
        // The inner sets were already copied into the new one, so clearing the map leaves the
        // result intact; with nothing bound the result is an empty set, not null.
        downloadMap.clear();
        return requestSet;
    }


    /**
     * Upload counterpart of popAllDownloadRequest.
     */
    public synchronized static Set<ITcpUploadRequest> popAllUploadRequest() {
        Set<ITcpUploadRequest> requestSet = new HashSet<>();
        for (Set<ITcpUploadRequest> set : uploadMap.values()) {
            requestSet.addAll(set);
        }
        uploadMap.clear();
        return requestSet;
    }
}
