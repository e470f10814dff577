/*
 * Holds one font's asset path; the adapters load Typefaces from it.
 */
package com.example.asi.photoshoper;

public class FontModel {

    private  final  String name;

    public FontModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
