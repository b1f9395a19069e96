package q9;

public interface Source<T> {
}
