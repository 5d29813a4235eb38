package com.priraren.health.rtengine.api.response;

/**
 * One engine config: the parser script is the one named "parser", at url, of this version.
 */
public class Config {
    public String name;
    public String version;
    public String url;
}
