#!/usr/bin/env python3
"""Stand-in for the product's website (WordPress/WooCommerce and its php/ endpoints), which can't be had here.

It serves, as JSON arrays of strings, what the program reads from the site: tips, releases, the account
of an e-mail, the plans of an account and their details, and it hides a deleted plan. Its data is
stubs/site.json, read at start and kept in memory. login.php stands in for the licence server and always
refuses: the licence it answers is never active.

Usage: python3 stubs/site.py [port]    (default 8080, the program's default address)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "site.json"), encoding="utf-8") as f:
    DATA = json.load(f)

ACCOUNT_FIELDS = ("order_item_name", "date", "display_name", "user_login", "user_pass")


def login(query):
    return [dict({k: a[k] for k in ACCOUNT_FIELDS}, post_status="wc-expired")
            for a in DATA["accounts"] if a["email"] == query.get("email")]


def get_plan(query):
    users = [a["ID"] for a in DATA["accounts"] if a["user_login"] == query.get("login")]
    return [p for p in DATA["plans"] if p["UserId"] in users]


def get_details(query):
    return [d for d in DATA["details"] if d["ID"] == query.get("id")]


def delete(query):
    for plan in DATA["plans"]:
        if plan["ID"] == query.get("id"):
            plan["DISPLAY"] = "0"
    return []


ROUTES = {
    "/php/tips.php": lambda query: DATA["tips"],
    "/php/version.php": lambda query: DATA["versions"],
    "/php/login.php": login,
    "/php/get_plan.php": get_plan,
    "/php/get_details.php": get_details,
    "/php/delete.php": delete,
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        route = ROUTES.get(url.path)
        if route is None:
            self.send_error(404)
            return
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        body = json.dumps(route(query)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
