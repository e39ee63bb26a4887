// Stand-in for Cobblemon's MoveSet: the moves in the order they were added.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.List;

public class MoveSet {
    private final List<Move> moves = new ArrayList<>();

    public void add(Move move) {
        moves.add(move);
    }

    public List<Move> getMoves() {
        return moves;
    }
}
