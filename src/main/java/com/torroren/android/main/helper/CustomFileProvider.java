/*
 * Subclasses FileProvider unchanged, giving the app its own distinct provider class.
 */
package com.torroren.android.main.helper;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {

    // 只要继承FileProvider就可以了
    
}
