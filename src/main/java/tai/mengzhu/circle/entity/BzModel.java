/*
 * Holds one JSON entry of a featured set; BzActivity uses img when present and smallUrl otherwise.
 */
package tai.mengzhu.circle.entity;

/**
 * One entry of a featured set's JSON: the picture and its small version.
 */
public class BzModel {
    public String img;
    public String smallUrl;
}
