package app.model;

import java.io.Serializable;

public interface Bean extends Serializable {
}
