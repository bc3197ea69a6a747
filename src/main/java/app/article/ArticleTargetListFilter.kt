package app.article

import app.newspaper2.ArticleTarget

/**
 * Chooses which of an issue's articles the article pager pages through, given the index of the
 * article that was opened (-1 when it is not among them) and all the articles.
 */
interface ArticleTargetListFilter : (Int, List<ArticleTarget>) -> List<ArticleTarget>
