package app.model;

public class Placeholder implements Bean {

}
