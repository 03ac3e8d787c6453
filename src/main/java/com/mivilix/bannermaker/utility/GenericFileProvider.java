package com.mivilix.bannermaker.utility;

import unnamed.t7;

/**
 * Declares no members, so all of its behaviour comes from t7.
 */
public class GenericFileProvider extends t7 {
}
