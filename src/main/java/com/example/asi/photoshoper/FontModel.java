package com.example.asi.photoshoper;

/**
 * Immutable holder for one font's asset path, for example "fonts/english/Ciao.ttf".
 */
public class FontModel {

    private  final  String name;

    public FontModel(String tv) {
        this.name = tv;
    }

    public String getName() {
        return name;
    }
}
