package com.ixlalix.jihachul.route;

/**
 * 도시 DB 의 neighbors 한 행: 역(code, line)에서 다음 역(next_code, next_line)으로 가는 연결.
 * distance 는 10초 단위, direction 은 1/2 (환승 연결은 0), node_type 은 0 운행 / 1 환승.
 */
public class Neighbors {
    private String code;
    private String line;
    private String next_code;
    private String next_line;
    private int distance;
    private int direction;
    private int node_type;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getLine() { return line; }
    public void setLine(String line) { this.line = line; }
    public String getNext_code() { return next_code; }
    public void setNext_code(String next_code) { this.next_code = next_code; }
    public String getNext_line() { return next_line; }
    public void setNext_line(String next_line) { this.next_line = next_line; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getDirection() { return direction; }
    public void setDirection(int direction) { this.direction = direction; }
    public int getNode_type() { return node_type; }
    public void setNode_type(int node_type) { this.node_type = node_type; }
}
