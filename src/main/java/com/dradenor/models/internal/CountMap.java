/*
 * Holds one user's contact counts per initial letter as nullable Integer fields, a to z plus one,
 * with the user id alongside. Setters store the value unchanged and return the same object so
 * calls chain. getTotalCount sums all twenty-seven count fields, reading null as zero.
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * A user's number of contacts under each initial letter (one: the rest).
 */
public class CountMap implements Serializable {

    /**
     * Set on its own; nothing in this class ties it to the key under which ContactsCount keeps
     * this map.
     */
    private String userId;
    /**
     * Each count stays null until set; the getters keep null apart from zero, but getTotalCount
     * treats them alike.
     */
    private Integer a;
    private Integer b;
    private Integer c;
    private Integer d;
    private Integer e;
    private Integer f;
    private Integer g;
    private Integer h;
    private Integer i;
    private Integer j;
    private Integer k;
    private Integer l;
    private Integer m;
    private Integer n;
    private Integer o;
    private Integer p;
    private Integer q;
    private Integer r;
    private Integer s;
    private Integer t;
    private Integer u;
    private Integer v;
    private Integer w;
    private Integer x;
    private Integer y;
    private Integer z;
    private Integer one;

    public String getUserId() {
        return userId;
    }

    public CountMap setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Returns the stored Integer, possibly null, so unboxing into int needs a null check first.
     */
    public Integer getA() {
        return a;
    }

    /**
     * Accepts any Integer, null or negative included, and returns this for chaining.
     */
    public CountMap setA(Integer a) {
        this.a = a;
        return this;
    }

    public Integer getB() {
        return b;
    }

    public CountMap setB(Integer b) {
        this.b = b;
        return this;
    }

    public Integer getC() {
        return c;
    }

    public CountMap setC(Integer c) {
        this.c = c;
        return this;
    }

    public Integer getD() {
        return d;
    }

    public CountMap setD(Integer d) {
        this.d = d;
        return this;
    }

    public Integer getE() {
        return e;
    }

    public CountMap setE(Integer e) {
        this.e = e;
        return this;
    }

    public Integer getF() {
        return f;
    }

    public CountMap setF(Integer f) {
        this.f = f;
        return this;
    }

    public Integer getG() {
        return g;
    }

    public CountMap setG(Integer g) {
        this.g = g;
        return this;
    }

    public Integer getH() {
        return h;
    }

    public CountMap setH(Integer h) {
        this.h = h;
        return this;
    }

    public Integer getI() {
        return i;
    }

    public CountMap setI(Integer i) {
        this.i = i;
        return this;
    }

    public Integer getJ() {
        return j;
    }

    public CountMap setJ(Integer j) {
        this.j = j;
        return this;
    }

    public Integer getK() {
        return k;
    }

    public CountMap setK(Integer k) {
        this.k = k;
        return this;
    }

    public Integer getL() {
        return l;
    }

    public CountMap setL(Integer l) {
        this.l = l;
        return this;
    }

    public Integer getM() {
        return m;
    }

    public CountMap setM(Integer m) {
        this.m = m;
        return this;
    }

    public Integer getN() {
        return n;
    }

    public CountMap setN(Integer n) {
        this.n = n;
        return this;
    }

    public Integer getO() {
        return o;
    }

    public CountMap setO(Integer o) {
        this.o = o;
        return this;
    }

    public Integer getP() {
        return p;
    }

    public CountMap setP(Integer p) {
        this.p = p;
        return this;
    }

    public Integer getQ() {
        return q;
    }

    public CountMap setQ(Integer q) {
        this.q = q;
        return this;
    }

    public Integer getR() {
        return r;
    }

    public CountMap setR(Integer r) {
        this.r = r;
        return this;
    }

    public Integer getS() {
        return s;
    }

    public CountMap setS(Integer s) {
        this.s = s;
        return this;
    }

    public Integer getT() {
        return t;
    }

    public CountMap setT(Integer t) {
        this.t = t;
        return this;
    }

    public Integer getU() {
        return u;
    }

    public CountMap setU(Integer u) {
        this.u = u;
        return this;
    }

    public Integer getV() {
        return v;
    }

    public CountMap setV(Integer v) {
        this.v = v;
        return this;
    }

    public Integer getW() {
        return w;
    }

    public CountMap setW(Integer w) {
        this.w = w;
        return this;
    }

    public Integer getX() {
        return x;
    }

    public CountMap setX(Integer x) {
        this.x = x;
        return this;
    }

    public Integer getY() {
        return y;
    }

    public CountMap setY(Integer y) {
        this.y = y;
        return this;
    }

    public Integer getZ() {
        return z;
    }

    public CountMap setZ(Integer z) {
        this.z = z;
        return this;
    }

    public Integer getOne() {
        return one;
    }

    public CountMap setOne(Integer one) {
        this.one = one;
        return this;
    }

    /** All the letters' counts together. */
    public Integer getTotalCount() {
        // Letter order with one last; a count field left out of this array is left out of the
        // total.
        Integer[] all = {a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, one};
        int total = 0;
        for (Integer count : all) {
            // Null adds nothing: with a = 3, b = null, one = 2 and every other field null, the
            // total is 5.
            total += count == null ? 0 : count;
        }
        // Never null, 0 when every field is null; int addition wraps if the sum passes
        // Integer.MAX_VALUE.
        return total;
    }
}
