package com.letv.lesophoneclient.module.search.ui.activity;

/**
 * The albums of a generalized search (aggregate type 2): shown the same way as the multiple
 * types page, from the same extras.
 */
public class GeneralizedActivity extends MultipleTypesActivity {
}
