package model

/** Body of a long press: "keyDown" when the press starts, "keyUp" when it ends. */
data class LongPressBody(val keyAction: String)
