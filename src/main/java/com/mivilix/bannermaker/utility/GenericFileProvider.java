package com.mivilix.bannermaker.utility;

import androidx.core.content.FileProvider;

/**
 * Declares no members, so all of its behaviour comes from FileProvider.
 */
public class GenericFileProvider extends FileProvider {
}
