/*
 * Keeps tokens last-in first-out in an ArrayList whose last element is the top. peek returns null
 * on an empty stack, while pop on an empty stack throws IndexOutOfBoundsException from ArrayList.
 */
package com.letv.core.rpn;

import java.util.ArrayList;

class CalcStack {
    private ArrayList<Token> buffer;

    public CalcStack() {
        buffer = new ArrayList<Token>();
    }

    public Token peek() {
        int bufferSize = buffer.size();
        if (bufferSize == 0) {
            return null;
        } else {
            return buffer.get(bufferSize - 1);
        }
    }

    public Token pop() {
        int index = buffer.size() - 1;

        Token token = buffer.get(index);
        buffer.remove(index);

        return token;
    }

    /**
     * Fills the array from its end, so values come back in push order: after pushing 2 then 5,
     * pop(2) gives {2, 5}. With too few tokens, it returns an array of nulls and leaves the stack
     * unchanged. A non-Number on top throws ClassCastException.
     */
    public Number[] pop(int count) throws Exception {
    	Number[] numbers = new Number[count];
        if (count > buffer.size()) {
            return numbers;
        }
        
        while(count-- > 0) {
        	numbers[count] = (Number)pop();
        }

        return numbers;
    }

    public boolean empty() {
        return buffer.isEmpty();
    }

    public void push(Token token) {
        buffer.add(token);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
