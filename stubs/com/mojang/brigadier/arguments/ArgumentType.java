// Stand-in for brigadier's ArgumentType: parses one token.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
    /**
     * Takes one whole token here, unlike brigadier, which passes a StringReader.
     */
    T parse(String token) throws CommandSyntaxException;
}
