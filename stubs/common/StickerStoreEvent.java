// Stands in for the host app's sticker store event.
package common;

public class StickerStoreEvent {
}
