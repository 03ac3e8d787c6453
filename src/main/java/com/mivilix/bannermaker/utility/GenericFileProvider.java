package com.mivilix.bannermaker.utility;

import androidx.core.content.FileProvider;

/**
 * Declares no members, so all of its behaviour comes from t7.
 */
public class GenericFileProvider extends FileProvider {
}
