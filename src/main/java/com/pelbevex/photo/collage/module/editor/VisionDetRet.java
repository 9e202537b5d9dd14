/*
 * An empty final class with no fields, methods or state.
 */
package com.pelbevex.photo.collage.module.editor;

public final class VisionDetRet {
}
