/*
 * Enumerates four media kinds: image, MP3, PDF and video.
 */
package app.download;

public enum MediaType {IMAGE, MP3, PDF, VIDEO}
