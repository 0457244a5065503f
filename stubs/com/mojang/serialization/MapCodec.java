// Stand-in for DataFixerUpper's MapCodec; the stand-in never serialises blocks, so it holds nothing.
package com.mojang.serialization;

public class MapCodec<A> {
}
