package com.letv.core.rpn;

import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates a size expression of the page card layouts, such as "(screenWidth-30dp)/2", to pixels.
 * A number ending in "dp" (or "dip") is converted to pixels, one ending in "px" or bare is taken as
 * it is (LayoutParser hands over only what is not a plain number); screenWidth (sw) and
 * screenHeight (sh) are the screen's size in pixels; + - * / ^, brackets, sin, cos, tg,
 * ctg and PI are known. The expression goes to reverse Polish notation (shunting-yard) and is then
 * computed; an expression that can't be read gives 0.
 */
public class Calc {
    private static final Pattern NUMBER = Pattern.compile("^(\\d+(\\.\\d+)?)(dp|dip|px)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern VARIABLE = Pattern.compile("^(screenWidth|screenHeight|sw|sh)", Pattern.CASE_INSENSITIVE);

    private final java.lang.String expression;
    private final float density;
    private final int screenWidth;
    private final int screenHeight;

    public Calc(java.lang.String expression, DisplayMetrics metrics, int screenWidth, int screenHeight) {
        this.expression = expression == null ? "" : expression.replace(" ", "");
        this.density = metrics != null ? metrics.density : 2;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int evaluate() {
        try {
            return (int) compute(toRpn(tokenize()));
        } catch (Exception e) {
            return 0;
        }
    }

    private List<Token> tokenize() throws Exception {
        List<Token> tokens = new ArrayList<Token>();
        java.lang.String rest = expression;
        while (rest.length() > 0) {
            Matcher m = NUMBER.matcher(rest);
            if (m.find()) {
                double value = Double.parseDouble(m.group(1));
                boolean dp = m.group(3) != null && !m.group(3).equalsIgnoreCase("px");
                tokens.add(new Number(dp ? value * density : value));
                rest = rest.substring(m.end());
                continue;
            }
            m = VARIABLE.matcher(rest);
            if (m.find()) {
                java.lang.String name = m.group(1).toLowerCase();
                tokens.add(new Number(name.equals("screenwidth") || name.equals("sw") ? screenWidth : screenHeight));
                rest = rest.substring(m.end());
                continue;
            }
            Token token = null;
            for (TokenMatcher matcher : matchers()) {
                m = matcher.getRegexp().matcher(rest);
                if (m.find()) {
                    token = create(matcher.getKlass(), m.group(1));
                    rest = rest.substring(m.end());
                    break;
                }
            }
            if (token == null) {
                throw new Exception("unknown token at " + rest);
            }
            tokens.add(token);
        }
        return tokens;
    }

    private static TokenMatcher[] matchers() {
        return new TokenMatcher[]{PlusOperator.getMatcher(), MinusOperator.getMatcher(), MultiplyOperator.getMatcher(),
                DivideOperator.getMatcher(), PowerOperator.getMatcher(), L_Brace.getMatcher(), R_Brace.getMatcher(),
                Coma.getMatcher(), SinFunction.getMatcher(), CosFunction.getMatcher(), CtgFunction.getMatcher(),
                TgFunction.getMatcher(), PiConstant.getMatcher()};
    }

    private static Token create(java.lang.String klass, java.lang.String text) {
        if (klass.equals("PlusOperator")) return new PlusOperator(text);
        if (klass.equals("MinusOperator")) return new MinusOperator(text);
        if (klass.equals("MultiplyOperator")) return new MultiplyOperator(text);
        if (klass.equals("DivideOperator")) return new DivideOperator(text);
        if (klass.equals("PowerOperator")) return new PowerOperator(text);
        if (klass.equals("L_Brace")) return new L_Brace(text);
        if (klass.equals("R_Brace")) return new R_Brace(text);
        if (klass.equals("Coma")) return new Coma(text);
        if (klass.equals("SinFunction")) return new SinFunction(text);
        if (klass.equals("CosFunction")) return new CosFunction(text);
        if (klass.equals("CtgFunction")) return new CtgFunction(text);
        if (klass.equals("TgFunction")) return new TgFunction(text);
        return new PiConstant(text);
    }

    /** Shunting-yard: the tokens in reverse Polish order. */
    private static List<Token> toRpn(List<Token> tokens) throws Exception {
        List<Token> out = new ArrayList<Token>();
        CalcStack stack = new CalcStack();
        for (Token token : tokens) {
            if (token instanceof Number) {
                out.add(token);
            } else if (token instanceof Function) {
                stack.push(token);
            } else if (token instanceof Coma) {
                while (!stack.empty() && !(stack.peek() instanceof L_Brace)) {
                    out.add(stack.pop());
                }
            } else if (token instanceof Operator) {
                Operator op = (Operator) token;
                while (stack.peek() instanceof Operator) {
                    Operator top = (Operator) stack.peek();
                    boolean right = op.associativity().equals("right");
                    if (right ? op.priority() < top.priority() : op.priority() <= top.priority()) {
                        out.add(stack.pop());
                    } else {
                        break;
                    }
                }
                stack.push(op);
            } else if (token instanceof L_Brace) {
                stack.push(token);
            } else if (token instanceof R_Brace) {
                while (!stack.empty() && !(stack.peek() instanceof L_Brace)) {
                    out.add(stack.pop());
                }
                if (stack.empty()) {
                    throw new Exception("unbalanced brackets");
                }
                stack.pop();
                if (stack.peek() instanceof Function) {
                    out.add(stack.pop());
                }
            }
        }
        while (!stack.empty()) {
            Token token = stack.pop();
            if (token instanceof Brace) {
                throw new Exception("unbalanced brackets");
            }
            out.add(token);
        }
        return out;
    }

    private static double compute(List<Token> rpn) throws Exception {
        CalcStack stack = new CalcStack();
        for (Token token : rpn) {
            if (token instanceof Constant) {
                stack.push(((Constant) token).execute());
            } else if (token instanceof Number) {
                stack.push(token);
            } else if (token instanceof Operator) {
                Operator op = (Operator) token;
                Number[] args = stack.pop(op.numOfArgs());
                if (args[0] == null) {
                    throw new Exception("missing operand");
                }
                stack.push(op.execute(args));
            } else if (token instanceof Function) {
                Function f = (Function) token;
                Number[] args = stack.pop(f.numOfArgs());
                if (args[0] == null) {
                    throw new Exception("missing argument");
                }
                stack.push(f.execute(args));
            }
        }
        Number result = (Number) stack.pop();
        if (!stack.empty()) {
            throw new Exception("too many operands");
        }
        return result.getValue();
    }
}
