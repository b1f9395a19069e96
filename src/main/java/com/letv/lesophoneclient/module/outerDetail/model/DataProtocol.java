package com.letv.lesophoneclient.module.outerDetail.model;

/**
 * Marks the answers of the outer detail requests.
 */
public interface DataProtocol {
}
