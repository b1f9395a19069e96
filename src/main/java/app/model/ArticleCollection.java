package app.model;

import java.util.ArrayList;

public class ArticleCollection implements Bean {
    private ArrayList<Article> items;

    public void setItems(ArrayList<Article> items) {
        this.items = items;
    }

    public static class Article implements Bean {
        private String author;
        private String title;
        private String summary;
        private String id;
        private boolean read;

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
