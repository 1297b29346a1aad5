package com.selmelin.note.richtext;

/// 富文本元素：文本或图片
public interface RichElement {
}
