package cn.dolit.DLBT;

/**
 * Stand-in for the unserved dolit BT download engine (a native engine): only its type is used.
 */
public class DolitBT {
}
