package q9;

public interface c<T> {
}
